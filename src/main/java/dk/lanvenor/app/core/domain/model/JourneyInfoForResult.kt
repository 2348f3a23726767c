/*
 * Reduces a JourneyResult to the fields a result screen needs: search texts, endpoint names,
 * duration and waypoints. Departure and arrival are converted from OffsetDateTime to
 * java.util.Date with toDate.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.arch.extensions.toDate
import java.io.Serializable
import java.util.Date

data class JourneyInfoForResult(
    var searchStart: String?,
    var searchEnd: String?,
    private var sourceName: String,
    private var destName: String,
    var departure: Date?,
    var arrival: Date?,
    var duration: String,
    var waypoints: List<*>
) : Serializable {

    companion object {
        fun from(journeyResult: JourneyResult): JourneyInfoForResult {
            val journeyInfo: JourneyInfo = journeyResult.journeyInfo
            return JourneyInfoForResult(
                searchStart = journeyInfo.searchStart,
                searchEnd = journeyInfo.searchEnd,
                sourceName = journeyInfo.sourceName,
                destName = journeyInfo.destName,
                departure = journeyInfo.departure?.toDate(),
                arrival = journeyInfo.arrival?.toDate(),
                duration = journeyInfo.duration,
                waypoints = journeyResult.waypoints
            )
        }
    }
}
