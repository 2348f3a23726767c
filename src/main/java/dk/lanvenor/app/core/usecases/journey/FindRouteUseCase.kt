/*
 * Wraps a route search in a cold flow that, once collected, runs the repository call on the
 * injected dispatcher and emits one UseCaseResult: the journey on success, or an error built from
 * whatever the repository threw. Each new collection repeats the repository call.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class FindRouteUseCase @Inject constructor(val routeRepository: RouteRepository, private val coroutineDispatcher: CoroutineDispatcher) {
    fun find(startLat: String, startLon: String, endLat: String, endLon: String, departure: String?, arrival: String?) = flow {
        try {
            // The untimed search is used only when both times are null or blank. Otherwise a null
            // time is passed on as an empty string, so a departure of "x" with a null arrival goes
            // to the timed search.
            val journeyResult = if (departure.isNullOrBlank() && arrival.isNullOrBlank())
                routeRepository.findRoute(startLat, startLon, endLat, endLon)
            else
                routeRepository.findRouteWithinSelectedTime(startLat, startLon, endLat, endLon, departure.orEmpty(), arrival.orEmpty())
            emit(UseCaseResult.Success(journeyResult))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
