package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.NearbyLocationList

class FindNearbyLocationsInteractorImpl(
    val routeRepository: RouteRepository
) : BaseResultInteractor<LatLong, NearbyLocationList>(), FindNearbyLocationsInteractor {

    override suspend fun execute(arg: LatLong): NearbyLocationList {
        val locationList = routeRepository.getNearbyLocations(arg)
        // For example, a stored x of 55676098 becomes 55.676098.
        val divisor = 1_000_000.0

        // Coordinates arrive scaled by 1,000,000; scale them back down
        locationList.stopLocations.forEach { location ->
            location.x = location.x / divisor
            location.y = location.y / divisor
        }
        return locationList
    }
}
