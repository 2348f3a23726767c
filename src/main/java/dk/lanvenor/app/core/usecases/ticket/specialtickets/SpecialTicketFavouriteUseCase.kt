/*
 * Exposes the ids of favourite special tickets and wraps adding or removing a favourite as cold
 * flows that run on the injected dispatcher. Each mutation flow calls the repository once, then
 * emits a single Success, or a single Error when the call throws.
 */
package dk.lanvenor.app.core.usecases.ticket.specialtickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import timber.log.Timber

class SpecialTicketFavouriteUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val specialTicketRepository: SpecialTicketRepository
) {

    /**
     * The flowOf argument is read once, when this use case is constructed, not on each collection.
     * Collectors get that snapshot plus every repository emission, and merge gives no ordering
     * between the two.
     */
    val favouritesIdsFlow: Flow<List<String>> = merge(
        specialTicketRepository.favouritesIdsFlow,
        flowOf(specialTicketRepository.getFavouriteTicketIds())
    )

    fun addFavourite(ticketId: String): Flow<UseCaseResult<Unit>> = flow {
        try {
            specialTicketRepository.saveFavourite(ticketId)
            emit(UseCaseResult.Success(Unit))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    fun removeFavourite(ticketId: String): Flow<UseCaseResult<Unit>> = flow {
        try {
            // The repository removes by list, so the single id is wrapped.
            specialTicketRepository.removeFavourite(listOf(ticketId))
            emit(UseCaseResult.Success(Unit))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
