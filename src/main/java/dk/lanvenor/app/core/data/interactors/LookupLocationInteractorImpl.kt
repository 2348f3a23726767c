/*
 * Resolves a coordinate to a transit location with two repository lookups on the IO dispatcher. It
 * finds the first nearby stop for the position, then searches by that stop's id as text.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.TransitLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LookupLocationInteractorImpl(val routeRepository: RouteRepository) : BaseResultInteractor<LookupLocationInteractor.Input, TransitLocation>(), LookupLocationInteractor {
    override suspend fun execute(arg: LookupLocationInteractor.Input): TransitLocation {
        return withContext(Dispatchers.IO) {
            // first() throws NoSuchElementException if either lookup returns no stop locations.
            val lookupName: String = routeRepository.getNearbyLocations(arg.position).stopLocations.first().id.toString()
            routeRepository.searchLocationByName(lookupName).stopLocations.first()
        }
    }
}
