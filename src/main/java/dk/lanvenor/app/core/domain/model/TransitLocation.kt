/*
 * Holds a serializable transit stop or address read from fields named ID, Name, ZoneIDs, X and Y,
 * and derives display text, zone data and coordinates from them. Zone numbers are converted once
 * at construction through MapUtils.convertToPTO, and equality and hashing rest on id, falling back
 * to name when id is empty.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.utilities.MapUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransitLocation(
    @SerialName("ID")
    val id: String? = "",
    @SerialName("Name")
    val name: String = "",
    @SerialName("ZoneIDs")
    val zoneIds: List<Int> = emptyList(),
    @SerialName("X")
    private val x: Double = 0.0,
    @SerialName("Y")
    private val y: Double = 0.0,
) : java.io.Serializable {
    val zoneId: String? = zoneIds.firstOrNull()?.toString()
    private val ptoZones: List<String> = zoneIds.map { MapUtils.convertToPTO(it.toString()) }

    val displayNameCommuter: String
        get() {
            if (isAddress)
                return name
            return "$name (${ptoZoneNamesCombined()})"
        }
    val isAddress: Boolean
        get() {
            if (id.isNullOrBlank()) return true
            return false
        }

    /**
     * Coordinates are stored scaled by one million, so an X of 55676000 gives 55.676.
     */
    val latLong
        get() = LatLong(x / 1_000_000, y / 1_000_000)

    override fun equals(other: Any?): Boolean {
        if (other is TransitLocation) {
            if (!other.id.isNullOrEmpty() && other.id == id) {
                return true
            }
        }
        // Two locations that both lack an id count as equal when their names match.
        if (other is TransitLocation && id.isNullOrEmpty() && other.id.isNullOrEmpty() && other.name == name) {
            return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        if (!id.isNullOrEmpty()) return id.hashCode()
        return name.hashCode()
    }

    fun ptoZoneNamesCombined(): String {
        if (ptoZones.isNotEmpty()) {
            return buildString {
                val first = ptoZones.first()
                append(first)
                for (i in 1 until ptoZones.size) {
                    append("/${ptoZones[i]}")
                }
            }
        }
        // With no zones the suffix shown in displayNameCommuter falls back to "00".
        return "00"
    }
}
