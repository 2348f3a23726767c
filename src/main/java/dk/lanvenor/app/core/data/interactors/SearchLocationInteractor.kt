/*
 * Declares a location search that takes a query string and an optional current address and returns
 * a list of search results.
 */
package dk.lanvenor.app.core.data.interactors

import android.location.Address
import dk.lanvenor.app.core.domain.model.LocationSearchResult

interface SearchLocationInteractor :
    ResultInteractor<SearchLocationInteractor.Input, ArrayList<LocationSearchResult>> {

    data class Input(var str: String, var currentAddress: Address? = null)
}
