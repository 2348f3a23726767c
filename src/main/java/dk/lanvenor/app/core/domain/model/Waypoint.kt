/*
 * Holds one route point decoded from JSON keys such as "Id" and "Latitude", with departure and
 * arrival parsed through DateDeserializer. The extension functions below turn its raw string
 * fields into display text: the duration becomes localized hours, minutes and seconds, and the
 * type code becomes a translated vehicle name.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateDeserializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import dk.lanvenor.app.features.nstack.Translation

@Serializable
data class Waypoint(
    @SerialName("Id")
    var id: String?,

    @SerialName("Name")
    var name: String,

    @SerialName("Type")
    var type: String,

    @SerialName("Latitude")
    var latitude: String,

    @SerialName("Longitude")
    var longitude: String,

    @SerialName("Line")
    var line: String? = null,

    @SerialName("LineColor")
    val lineColor: String? = null,

    @SerialName("Duration")
    var duration: String = "",

    @SerialName("Departure")
    @Serializable(with = DateDeserializer::class)
    var departure: Date? = null,

    @SerialName("Arrival")
    @Serializable(with = DateDeserializer::class)
    var arrival: Date? = null,

    @SerialName("Direction")
    var direction: String? = null,

    @SerialName("SectionStartZone")
    var startZone: String? = null,

    @SerialName("SectionEndZone")
    var endZone: String? = null

) : java.io.Serializable {

    // Coordinates are given in millionths of a degree; unparsable values fall back to 0.
    val position: LatLong
        get() {
            // For example, a latitude of "55676111" gives 55.676111, while "55.67" fails
            // toIntOrNull and becomes 0.0.
            val dLat = (latitude.toIntOrNull() ?: 0).toDouble() / 1E6
            val dLon = (longitude.toIntOrNull() ?: 0).toDouble() / 1E6
            return LatLong(dLat, dLon)
        }

}

/**
 * Two colon-separated parts are read as hours and minutes, and three as hours, minutes and
 * seconds; any other count, including an empty duration, returns a single space.
 */
fun Waypoint.durationString(): String {
    val items = duration.split(":")
    return when (items.size) {
        2 -> {
            StringBuilder().apply {
                // Zero or non-integer parts are skipped, so "0:05" keeps only the minutes and
                // "0:00" returns an empty string; every appended part ends with a space.
                items[0].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.hoursSuffix} ")
                    }
                }
                items[1].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.minutesSuffix} ")
                    }
                }
            }.toString()
        }
        3 -> {
            StringBuilder().apply {
                items[0].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.hoursSuffix} ")
                    }
                }
                items[1].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.minutesSuffix} ")
                    }
                }
                // Seconds take their suffix from Translation.time rather than routedetails.
                items[2].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.time.second} ")
                    }
                }
            }.toString()
        }
        else -> " "
    }
}

fun Waypoint.vehicleTypeName(): String {
    // Several codes share a label, and any unlisted code falls back to the short unknown label;
    // each branch uses !!, so a null translation throws NullPointerException.
    return when (type) {
        "NB", "BUS", "EXB" -> Translation.routedetails.vehicleTypeBus!!
        "T", "IC", "REG", "LET", "LYN", "TOG" -> Translation.routedetails.vehicleTypeTrain!!
        "S" -> Translation.routedetails.vehicleTypeSTrain!!
        "M" -> Translation.routedetails.vehicleTypeMetro!!
        "B" -> Translation.routedetails.vehicleTypeBus!!
        else -> Translation.routedetails.vehicleTypeUnknownShort!!
    }
}
