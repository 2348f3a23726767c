/*
 * Wraps the repository's zone-neighbour lookup in cold flows that run on the injected dispatcher
 * and report every outcome as a UseCaseResult. Both functions pass the same start list and amount
 * to routeRepository.getZoneNeighbours. One packs the answer together with its inputs into a
 * ZoneResult, and the other emits the bare id list. Failures are caught inside the flow and
 * emitted as Error values, so collectors get a result object instead of a thrown exception.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.ZoneResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class FindZoneNeighborsUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher,

    ) {

    fun getZoneResultWithNeighbours(start: List<Int>, amount: Int): Flow<UseCaseResult<ZoneResult>> =
        flow {
            try {
                val list: List<Int> =
                    routeRepository.getZoneNeighbours(start, amount)

                // The request's start and amount travel with the neighbour list, so a collector
                // has the query and its answer in one value.
                val result = ZoneResult(start, amount, list)

                emit(UseCaseResult.Success(result))
            } catch (errorModel: ErrorModel) {
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (exception: Throwable) {
                Timber.w("Usecase throwable: ${exception.message}")
                emit(UseCaseResult.Error(exception.toError()))
            }
        }.flowOn(coroutineDispatcher)


    /**
     * Same lookup and error mapping as getZoneResultWithNeighbours, but the Success carries only
     * the neighbour ids and not the request inputs.
     */
    fun getNearbyZonesIds(start: List<Int>, amount: Int): Flow<UseCaseResult<List<Int>>> =
        flow {
            try {
                val list: List<Int> =
                    routeRepository.getZoneNeighbours(start, amount)
                emit(UseCaseResult.Success(list))
            } catch (errorModel: ErrorModel) {
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (exception: Throwable) {
                Timber.w("Usecase throwable: ${exception.message}")
                emit(UseCaseResult.Error(exception.toError()))
            }
        }.flowOn(coroutineDispatcher)
}
