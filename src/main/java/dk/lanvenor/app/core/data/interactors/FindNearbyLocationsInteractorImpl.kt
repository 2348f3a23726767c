/*
 * Looks up locations near a LatLong by delegating straight to RouteRepository.getNearbyLocations.
 * No withContext is applied, so the repository call runs on the caller's coroutine dispatcher.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.NearbyLocationList

class FindNearbyLocationsInteractorImpl(
    val routeRepository: RouteRepository
) : BaseResultInteractor<LatLong, NearbyLocationList>(), FindNearbyLocationsInteractor {

    override suspend fun execute(arg: LatLong): NearbyLocationList {
        // Coordinates arrive scaled by 1,000,000; TransitLocation.latLong scales them back down.
        return routeRepository.getNearbyLocations(arg)
    }
}
