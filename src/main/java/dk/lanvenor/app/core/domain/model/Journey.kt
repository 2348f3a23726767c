/*
 * Holds a journey record read from serialized data and exposes its zones in non-null and PTO
 * string form. Nullable zone lists are wrapped so callers get empty lists instead, and zone
 * numbers become PTO strings through MapUtils.convertToPTO.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.utilities.MapUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class works with both kotlinx serialization, keyed by the SerialName values, and Java
 * serialization; validZonesPTO is computed once when the object is built, so it does not follow
 * later changes to validZ.
 */
@Serializable
data class Journey(
    @SerialName("MapTravelRepresentation") val mapTravelRepresentation: JourneyTravelRepresentation,
    @SerialName("DestinationType") private var destinationType: SearchType? = null,
    @SerialName("EndSearchId") var endSearchId: String? = null,
    @SerialName("EndZone") private var endZone: Int,
    @SerialName("OriginType") private var originType: SearchType? = null,
    @SerialName("SearchEnd") var searchEnd: String? = null,
    @SerialName("SearchMethodEnd") private var searchMethodEnd: String? = null,
    @SerialName("SearchMethodStart") private var searchMethodStart: String? = null,
    @SerialName("SearchStart") var searchStart: String? = null,
    @SerialName("StartSearchId") var starSearchId: String? = null,
    @SerialName("StartZones") private var startZ: List<Int>?,
    @SerialName("StartZone") var startZone: Int,
    @SerialName("TravelType") private var travelT: Int?,
    @SerialName("Type") var type: String?,
    @SerialName("ValidZones") private var validZ: List<Int>?,
    @SerialName("AmountOfZones") var zoneCount: Int,
    @SerialName("IsManualCommuterCard") val isManualCommuterCard: Boolean? = null
) : java.io.Serializable {
    // Derived from the valid zones unless the serialized form supplies it
    @SerialName("validZonesPTO")
    val validZonesPTO: List<String>? = validZ?.map { zone ->
        MapUtils.convertToPTO(zone.toString())
    }

    val startZones: List<Int>
        get() = startZ ?: emptyList()

    val validZones: List<Int>
        get() = validZ ?: emptyList()

    /**
     * A positive startZone wins; otherwise the first StartZones entry is used, so startZone 0 with
     * StartZones [3, 4] converts 3, and an empty or missing list gives null.
     */
    val ptoStartZone: String?
        get() = (startZone.takeIf { it > 0 } ?: startZ?.getOrNull(0))?.let { zone ->
            MapUtils.convertToPTO(zone.toString())
        }

    /**
     * Zero or negative endZone yields null instead of a converted value, with no fallback.
     */
    val ptoEndZone: String?
        get() = endZone.takeIf { it > 0 }?.let { zone ->
            MapUtils.convertToPTO(zone.toString())
        }
}
