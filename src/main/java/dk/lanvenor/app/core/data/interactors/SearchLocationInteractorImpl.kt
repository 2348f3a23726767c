/*
 * Looks up locations by name through the route repository and converts each stop location and
 * coordinate location into a search result. Each name is split into two parts with
 * StringUtil.splitLocationSearchName, and the result keeps the original location object.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.utilities.StringUtil

class SearchLocationInteractorImpl(val routeRepository: RouteRepository) :
    BaseResultInteractor<SearchLocationInteractor.Input, java.util.ArrayList<LocationSearchResult>>(),
    SearchLocationInteractor {
    override suspend fun execute(arg: SearchLocationInteractor.Input): java.util.ArrayList<LocationSearchResult> {
        val results = try {
            // The query is trimmed first, so " Main " is sent as "Main".
            routeRepository.searchLocationByName(arg.str.trim())
        } catch (th: Throwable) {
            // A failed lookup yields an empty result list
            return java.util.ArrayList()
        }

        val searchResults = java.util.ArrayList<LocationSearchResult>()
        try {
            // Stop locations are added before coordinate locations, so they always come first in
            // the returned list.
            results.stopLocations.forEach {
                val parts = StringUtil.splitLocationSearchName(it.name)
                searchResults.add(LocationSearchResult(parts.first, parts.second, 0, it))
            }

            results.coordLocations.forEach {
                val parts = StringUtil.splitLocationSearchName(it.name)
                searchResults.add(LocationSearchResult(parts.first, parts.second, 0, it))
            }
        } catch (th: Throwable) {
            // Keep whatever results were collected before the failure
        }

        return searchResults

    }
}
