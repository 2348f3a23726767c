/*
 * Checks a discount code locally, then asks the repository to validate it against the given
 * special ticket. The flow emits one Success with the repository result or one Error. A failed
 * local check throws IllegalStateException, which reaches the Throwable branch and is mapped
 * through toError like any other failure.
 */
package dk.lanvenor.app.core.usecases.ticket.specialtickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.nodes.nstack.kotlin.NStack
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import kotlin.text.Regex

class ValidateDiscountCodeUseCase @Inject constructor(
    private val specialTicketRepository: SpecialTicketRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
	operator fun invoke(code: String, specialTicketId: String) = flow {
		try {
			if (code.isEmpty()) throw IllegalStateException("Empty code")
			if (!isLatinOrDigitNoSpace(code)) throw IllegalStateException("Non latin or non digit or contain space")
			// Length counts UTF-16 chars. For example, "ABC123" passes every check, while "abc"
			// fails only at the uppercase check.
			if (code.length > 25) throw IllegalStateException("Code too long")
			if (!isInputUppercase(code)) throw IllegalStateException("No upper case")

			val result = specialTicketRepository.validateDiscountCode(
				code,
				specialTicketId
			)
			emit(UseCaseResult.Success(result))
		} catch (errorModel: ErrorModel) {
			Timber.w("Usecase errorModel: $errorModel")
			emit(UseCaseResult.Error(errorModel))
		} catch (t: Throwable) {
			Timber.w("Usecase throwable: ${t.message}")
			emit(UseCaseResult.Error(t.toError()))
		}
	}.flowOn(coroutineDispatcher)

	/**
	 * Rejects any whitespace and allows only Latin-script letters or digits. Letters such as "Æ"
	 * and "Ø" are accepted.
	 */
	private fun isLatinOrDigitNoSpace(string: String): Boolean =
		Regex("^(?!.*\\s)[\\p{IsLatin}\\d]+\$").matches(string)

	/**
	 * Case is folded using the NStack language, and digits are unchanged, so an all-digit code
	 * such as "123" passes.
	 */
	private fun isInputUppercase(string: String): Boolean =
		string == string.uppercase(NStack.language)
}
