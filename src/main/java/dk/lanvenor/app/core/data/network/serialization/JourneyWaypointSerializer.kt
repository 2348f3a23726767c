/*
 * Gson serializer that writes a Waypoint in the key layout the deserializer reads. Coordinates are
 * scaled by a million and written as integer strings, times get seven fractional digits, and Line
 * and Duration are written only when not blank.
 */
package dk.lanvenor.app.core.data.network.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dk.lanvenor.app.core.domain.model.Waypoint
import timber.log.Timber
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Serializes a [Waypoint] object to a [JsonElement].
 */
class JourneyWaypointSerializer : JsonSerializer<Waypoint?> {
    override fun serialize(
        src: Waypoint?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        if (src == null) {
            throw JsonParseException("JourneyWaypoint could not be serialized")
        }

        val obj = JsonObject()
        // toLong truncates, so 55.6760987 becomes "55676098". It is written as a string, which the
        // deserializer's asDouble still parses.
        obj.addProperty("Latitude", (src.position.latitude * 1000000.toDouble()).toLong().toString())
        obj.addProperty("Longitude", (src.position.longitude * 1000000.toDouble()).toLong().toString())
        obj.addProperty("Name", src.name)
        obj.addProperty("Id", src.id)
        obj.addProperty("Type", src.type)
        if (src.line.isNotBlank()) {
            obj.addProperty("Line", src.line)
        }
        if (src.duration.isNotBlank()) {
            obj.addProperty("Duration", src.duration)
        }

        src.departure?.let { obj.addProperty("Departure", serializeDate(it)) }
        src.arrival?.let { obj.addProperty("Arrival", serializeDate(it)) }
        // Unlike Line and Duration, a null Id, Direction or zone is added as JSON null rather than
        // skipped.
        obj.addProperty("Direction", src.direction)
        obj.addProperty("SectionStartZone", src.startZone)
        obj.addProperty("SectionEndZone", src.endZone)

        return obj
    }

    /**
     * Writes the three millisecond digits followed by a literal 0000, so .123 becomes .1230000,
     * matching the seven-digit input format. The time is formatted in the default time zone, and a
     * null date falls back to the current time.
     */
    private fun serializeDate(date: Date?): String? {
        Timber.d("Serializing date: $date")
        return runCatching {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'0000'Z",
                Locale.ROOT
            ).format(date ?: Date()).apply { Timber.d("Serializing date result: $this") }
        }.getOrNull()
    }

}
