/*
 * Fetches commuter card options by unpacking SearchTerms into plain strings and calling
 * RouteRepository.getCommuterCardOptions on the IO dispatcher. The repository's list is returned
 * as is.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.CardResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindCardRouteOptionsInteractorImpl(val routeRepository: RouteRepository) :
    BaseResultInteractor<FindCardRouteOptionsInteractor.Input, List<CardResult>>(),
    FindCardRouteOptionsInteractor {

    override suspend fun execute(arg: FindCardRouteOptionsInteractor.Input): List<CardResult> {
        return withContext(Dispatchers.IO) {
            // A null start, end or type value is sent as an empty string rather than null, while
            // productId is passed through untouched.
            routeRepository.getCommuterCardOptions(
                arg.search.searchStart ?: "",
                arg.search.startType.value ?: "",
                arg.search.searchEnd ?: "",
                arg.search.endType.value ?: "",
                arg.productId
            )
        }
    }
}
