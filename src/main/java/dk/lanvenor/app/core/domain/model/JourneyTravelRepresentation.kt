/*
 * Map display modes for a journey, serialized as the numeric string of their id, e.g. "2" for
 * OnlyBorders.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class JourneyTravelRepresentation(val id: Int) {
    @SerialName("0")
    RouteLine(0),

    @SerialName("1")
    RouteAndBorders(1),

    @SerialName("2")
    OnlyBorders(2)
}
