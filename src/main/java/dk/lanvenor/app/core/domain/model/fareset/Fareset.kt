/*
 * Carries a region's fare rules decoded from capitalized JSON keys, and shares single-ticket rule
 * access through SingleTicketFareset; checkIfAssignedToTheSameCoordinates compares a location with
 * the transient coordinate tag.
 */
package dk.lanvenor.app.core.domain.model.fareset

import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Region
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Fareset(
    @SerialName("Id") val id: Int,
    @SerialName("Region") val region: Int,
    @SerialName("CommuterCardRules") val commuterCardRules: CommuterCardRules,
    @SerialName("ZoneRules") override val zoneRules: ZoneRules?,
    @SerialName("SingleTicketRules") override val singleTicketRules: SingleTicketRules?,
    @SerialName("SellBikeMetro") val sellBikeMetro: Boolean
) : SingleTicketFareset, java.io.Serializable {

    /**
     * Computed on each read with no backing field, so only the integer region is serialized.
     */
    val regionType: Region
        get() = Region.getByRegionId(region)

    /**
     * The point this fareset was looked up for; neither serialization keeps it.
     */
    @kotlinx.serialization.Transient
    @kotlin.jvm.Transient
    var assignedCoordinates: LatLong? = null

    /**
     * False whenever no coordinates were assigned, since null never equals a location.
     */
    fun checkIfAssignedToTheSameCoordinates(location: LatLong) = assignedCoordinates == location

}
