/*
 * Wraps one repository fetch of special tickets in a cold flow that emits exactly one
 * UseCaseResult, either Success with the fetched value or Error, and runs that work on the
 * injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.ticket.specialtickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetSpecialTicketsUseCase @Inject constructor(
    private val specialTicketRepository: SpecialTicketRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    fun getSpecialTickets() = flow {
        try {
            specialTicketRepository.getSpecialTicketWithFilters().let {
                emit(UseCaseResult.Success(it))
            }
        } catch (model: ErrorModel) {
            // ErrorModel is caught before the general Throwable branch so domain errors pass
            // through unchanged instead of being re-mapped by toError.
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
