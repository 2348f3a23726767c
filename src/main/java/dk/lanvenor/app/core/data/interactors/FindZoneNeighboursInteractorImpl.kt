/*
 * Fetches the neighbours of a zone from the route repository and packs them, together with the
 * query's start and amount, into a ZoneResult.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.ZoneResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FindZoneNeighboursInteractorImpl(val routeRepository: RouteRepository) :
    BaseResultInteractor<FindZoneNeighboursInteractor.Input, ZoneResult>(),
    FindZoneNeighboursInteractor {
    override suspend fun execute(arg: FindZoneNeighboursInteractor.Input): ZoneResult {
        // Runs the repository call on Dispatchers.IO; any exception it throws reaches the caller
        // unchanged.
        val result = withContext(Dispatchers.IO) {
            routeRepository.getZoneNeighbours(arg.start, arg.amount)
        }
        return ZoneResult(arg.start, arg.amount, result)
    }
}
