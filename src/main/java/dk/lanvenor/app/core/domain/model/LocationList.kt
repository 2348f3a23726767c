/*
 * Pairs a list of stop locations with a list of coordinate locations, decoded from the keys
 * StopLocations and CoordLocations, and is also Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationList(
    @SerialName("StopLocations")
    val stopLocations: List<TransitLocation>,

    @SerialName("CoordLocations")
    val coordLocations: List<TransitLocation>
) : java.io.Serializable
