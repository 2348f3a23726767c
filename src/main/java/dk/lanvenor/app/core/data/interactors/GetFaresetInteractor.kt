/*
 * Contract for loading one Fareset, selected either by id or by coordinates.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.fareset.Fareset

interface GetFaresetInteractor : ResultInteractor<GetFaresetInteractor.Input, Fareset> {

    /**
     * Sealed, so a when over its two subclasses needs no else branch.
     */
    sealed class Input
    data class InputWithId(val farsetId: Int) : Input()
    data class InputWithCoordinates(val latitude: Double, val longitude: Double) : Input()
}
