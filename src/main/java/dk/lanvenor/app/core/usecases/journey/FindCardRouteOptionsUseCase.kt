/*
 * Runs a repository lookup of commuter card route options inside a cold Flow, so nothing is
 * fetched until the flow is collected. The search terms and product id go to the repository, and
 * the returned list is emitted as a Success. A throwable from the call is emitted as an Error item
 * instead of ending the flow with an exception, and flowOn moves the lookup onto the injected
 * dispatcher.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.SearchTerms
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class FindCardRouteOptionsUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun find(search: SearchTerms, productId: String): Flow<UseCaseResult<List<CardResult>>> {
        return flow {
            try {
                // Null start, end or type values are passed on as empty strings, so the repository
                // gets non-null arguments.
                val options = routeRepository.getCommuterCardOptions(
                    search.searchStart ?: "",
                    search.startType.value ?: "",
                    search.searchEnd ?: "",
                    search.endType.value ?: "",
                    productId
                )
                emit(UseCaseResult.Success(options))
            } catch (throwable: ErrorModel) {
                Timber.w("Usecase errorModel: $throwable")
                emit(UseCaseResult.Error(throwable))
            } catch (throwable: Throwable) {
                Timber.w("Usecase throwable: ${throwable.message}")
                // Only non-ErrorModel throwables need converting; an ErrorModel is emitted
                // unchanged by the branch above.
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
