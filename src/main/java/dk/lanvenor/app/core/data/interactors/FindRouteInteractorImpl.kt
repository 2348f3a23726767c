/*
 * Looks up routes by calling RouteRepository on the IO dispatcher. It picks one of two repository
 * calls depending on whether any time was given.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.JourneyResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindRouteInteractorImpl(val routeRepository: RouteRepository): BaseResultInteractor<FindRouteInteractor.Input, List<JourneyResult>>(),
    FindRouteInteractor {
    override suspend fun execute(arg: FindRouteInteractor.Input):List<JourneyResult>  = withContext(
        Dispatchers.IO) {
        // The untimed search runs only when both departure and arrival are null; setting either
        // time is enough to switch to the timed search.
        if (arg.departure == null && arg.arrival == null) {
            // The repository takes longitude before latitude for each point, so the argument order
            // is swapped relative to the fields of Input.
            routeRepository.findRoute(arg.startLon, arg.startLat, arg.endLon, arg.endLat)
        } else {
            routeRepository.findRouteWithinSelectedTime(
                arg.startLon,
                arg.startLat,
                arg.endLon,
                arg.endLat,
                arg.departure.orEmpty(),
                arg.arrival.orEmpty()
            )
        }
    }

}
