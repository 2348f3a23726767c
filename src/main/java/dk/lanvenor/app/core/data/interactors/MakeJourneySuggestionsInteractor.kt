/*
 * Declares a result interactor that builds Suggestion rows from a current Address and device
 * Location, either of which may be null.
 */
package dk.lanvenor.app.core.data.interactors

import android.location.Address
import android.location.Location
import dk.lanvenor.app.core.domain.model.Suggestion

interface MakeJourneySuggestionsInteractor : ResultInteractor<MakeJourneySuggestionsInteractor.Input, ArrayList<Suggestion>> {
    data class Input(
        var currentAddress: Address?,
        var myLocation: Location?
    )
}
