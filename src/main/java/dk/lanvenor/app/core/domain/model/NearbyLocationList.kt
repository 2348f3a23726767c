/*
 * Pairs a list of stop locations with a nullable fare set, decoded from the keys StopLocations and
 * FareSet, and is also Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.domain.model.fareset.Fareset
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NearbyLocationList(
    @SerialName("StopLocations")
    val stopLocations: List<TransitLocation>,

    @SerialName("FareSet")
    val fareset: Fareset?
) : java.io.Serializable
