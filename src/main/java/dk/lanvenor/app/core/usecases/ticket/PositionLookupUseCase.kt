/*
 * Finds stop locations near a coordinate through the route repository and wraps the outcome in a
 * UseCaseResult, emitted by a cold flow that runs on the injected dispatcher. Failures become
 * Error emissions rather than thrown exceptions.
 */
package dk.lanvenor.app.core.usecases.ticket

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.LatLong
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class PositionLookupUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * A null coordinate (requireNotNull) or an empty stop list (first()) throws, and the Throwable
     * branch turns that into an Error.
     */
    fun byCoordinates(ll: LatLong?) = flow {
        try {
            requireNotNull(ll)
            val nearby = routeRepository.getNearbyLocations(ll)
            emit(UseCaseResult.Success(nearby.stopLocations.first()))
        } catch (m: ErrorModel) {
            // ErrorModel is caught before Throwable, so repository errors pass through without
            // being remapped by toError.
            Timber.w("Usecase errorModel: $m")
            emit(UseCaseResult.Error(m))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    fun byCoordinatesWithFareset(ll: LatLong?) = flow {
        try {
            requireNotNull(ll)
            val list = routeRepository.getNearbyLocations(ll)
            // The empty case is checked explicitly so that it carries a descriptive message.
            if (list.stopLocations.isEmpty()) throw IllegalStateException("stop location is empty")
            val location = list.stopLocations.first()
            // A missing fareset throws IllegalStateException, so the collector gets an Error even
            // when a stop was found.
            val fareset =
                checkNotNull(list.fareset) { "fareset is null" }

            emit(UseCaseResult.Success(Pair(location, fareset)))
        } catch (m: ErrorModel) {
            Timber.w("Usecase errorModel: $m")
            emit(UseCaseResult.Error(m))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
