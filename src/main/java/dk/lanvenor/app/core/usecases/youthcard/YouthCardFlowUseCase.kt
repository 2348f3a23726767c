/*
 * Decides whether the youth card screen starts in the purchase flow or the period flow, and emits
 * that once as a cold flow that runs on the injected dispatcher. Users who are not registered to
 * SUSY get PURCHASE. For everyone else, the repository's existence check chooses between PERIOD
 * and PURCHASE. Failures are emitted as an Error result rather than thrown to the collector.
 */
package dk.lanvenor.app.core.usecases.youthcard

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class YouthCardFlowUseCase @Inject constructor(
	private val coroutineDispatcher: CoroutineDispatcher,
	private val sharedPrefsRepository: SharedPrefsRepository,
	private val youthCardRepository: YouthCardRepository
) {
	enum class YouthCardFlow { PURCHASE, PERIOD }

	fun decideWhatFlow(): Flow<UseCaseResult<YouthCardFlow?>> {
		return flow {
			try {
				val youthcardFlow = when {
					// Because `when` short-circuits, the repository call in the next branch only
					// runs for registered users.
					sharedPrefsRepository.userRegisteredToSUSY.not() -> YouthCardFlow.PURCHASE
					checkYouthCardExisting() -> YouthCardFlow.PERIOD
					else -> YouthCardFlow.PURCHASE
				}

				emit(UseCaseResult.Success(youthcardFlow))
			} catch (e: ErrorModel) {
				Timber.w("Usecase errorModel: $e")
				emit(UseCaseResult.Error(error = e))
			} catch (e: Throwable) {
				Timber.w("Usecase throwable: ${e.message}")
				emit(UseCaseResult.Error(error = e.toError()))
			}
		}.flowOn(coroutineDispatcher)
	}

	private suspend fun checkYouthCardExisting() = youthCardRepository.isYouthCardExisting()
}
