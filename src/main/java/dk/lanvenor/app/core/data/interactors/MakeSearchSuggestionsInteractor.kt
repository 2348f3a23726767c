/*
 * Declares a result interactor that builds Suggestion rows from a nullable current Address and a
 * flag for omitting my location.
 */
package dk.lanvenor.app.core.data.interactors

import android.location.Address
import dk.lanvenor.app.core.domain.model.Suggestion

interface MakeSearchSuggestionsInteractor : ResultInteractor<MakeSearchSuggestionsInteractor.Input, ArrayList<Suggestion>> {
    data class Input(
        var currentAddress: Address?,
        var omitMyLocation: Boolean
    )
}
