/*
 * Finds commuter cards by passing each Input field to RouteRepository.getCommuterCard on the IO
 * dispatcher. The Joda dates are converted to java.time dates on the way, and the repository's
 * list is returned unchanged.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.CardResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindCardRouteInteractorImpl(val routeRepository: RouteRepository) :
    BaseResultInteractor<FindCardRouteInteractor.Input, List<CardResult>>(),
    FindCardRouteInteractor {

    override suspend fun execute(arg: FindCardRouteInteractor.Input): List<CardResult> {
        return withContext(Dispatchers.IO) {
            // Each Joda LocalDate is bridged through its ISO yyyy-MM-dd text, which
            // java.time.LocalDate.parse reads back as the same calendar day.
            routeRepository.getCommuterCard(
                arg.startAddress,
                arg.originType,
                arg.endAddress,
                arg.destinationType,
                java.time.LocalDate.parse(arg.validFrom.toString()),
                java.time.LocalDate.parse(arg.validTo.toString()),
                arg.isCommuterFlex
            )
        }
    }
}
