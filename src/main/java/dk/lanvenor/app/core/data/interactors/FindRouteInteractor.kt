/*
 * Declares a result interactor that maps start and end coordinates, plus optional departure or
 * arrival times, to a list of journey results.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.JourneyResult

interface FindRouteInteractor :
    ResultInteractor<FindRouteInteractor.Input, List<JourneyResult>> {
    /**
     * Coordinates are held as strings, and both times default to null.
     */
    data class Input(
        var startLat: String,
        var startLon: String,
        var endLat: String,
        var endLon: String,
        var departure: String? = null,
        var arrival: String? = null
    )
}
