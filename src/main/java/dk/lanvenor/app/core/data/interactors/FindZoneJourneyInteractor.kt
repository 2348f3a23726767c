/*
 * Declares a result interactor that looks up zone journey info for a list of start IDs and a list
 * of end IDs.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.JourneyTypeInfo

interface FindZoneJourneyInteractor :
    ResultInteractor<FindZoneJourneyInteractor.Input, JourneyTypeInfo> {
    data class Input(
        var startIds: List<Int>,
        var endIds: List<Int>
    )
}
