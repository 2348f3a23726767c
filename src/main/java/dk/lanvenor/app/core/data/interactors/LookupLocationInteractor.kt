/*
 * Declares a result interactor that resolves a LatLong position into one TransitLocation.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.TransitLocation

interface LookupLocationInteractor : ResultInteractor<LookupLocationInteractor.Input, TransitLocation> {
    data class Input(
        var position: LatLong
    )
}
