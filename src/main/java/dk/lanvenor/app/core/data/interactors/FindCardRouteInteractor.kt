/*
 * Declares the contract for finding commuter card results between two addresses over a validity
 * period. The inputs travel in a mutable Input holder.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CardResult
import org.joda.time.LocalDate

interface FindCardRouteInteractor : ResultInteractor<FindCardRouteInteractor.Input, List<CardResult>> {

    data class Input(
        var startAddress: String,
        var originType: String,
        var endAddress: String,
        var destinationType: String,
        var validFrom: LocalDate,
        var validTo: LocalDate,
        var isCommuterFlex: Boolean
    )
}
