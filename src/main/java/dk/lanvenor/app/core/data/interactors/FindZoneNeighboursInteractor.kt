/*
 * Declares a result interactor that produces a ZoneResult from a list of start IDs and an amount.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.ZoneResult

interface FindZoneNeighboursInteractor :
    ResultInteractor<FindZoneNeighboursInteractor.Input, ZoneResult> {
    data class Input(
        var start: List<Int>,
        var amount:Int
    )
}
