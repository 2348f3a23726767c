/*
 * Gson deserializer that builds a Waypoint from a JSON object with capitalized keys and tolerates
 * missing fields. Each field is read through optionalPrimitive, so an absent or non-primitive
 * member becomes null and then either a default or null in the Waypoint. Coordinates arrive as
 * integers scaled by a million, and times as strings with more than three fractional second
 * digits, which deserializeDate trims before parsing.
 */
package dk.lanvenor.app.core.data.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.nodes.nstack.kotlin.NStack
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Deserializes a [Waypoint] object from a [JsonElement].
 */
class JourneyWaypointDeserializer : JsonDeserializer<Waypoint> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Waypoint {
        if (json?.isJsonObject != true)
            throw JsonParseException("JourneyWaypoint could not be parsed")

        val obj = json.asJsonObject ?: throw JsonParseException("JourneyWaypoint could not be parsed")
        // Only name, type, line and duration get empty-string defaults, and the other fields stay
        // nullable. A present but non-numeric Latitude or Longitude still throws, because asDouble
        // runs outside optionalPrimitive's catch.
        val id = optionalPrimitive(obj, "Id")?.asString
        val name = optionalPrimitive(obj, "Name")?.asString ?: ""
        val type = optionalPrimitive(obj, "Type")?.asString ?: ""
        val latitude = optionalPrimitive(obj, "Latitude")?.asDouble
        val longitude = optionalPrimitive(obj, "Longitude")?.asDouble
        val arrival = optionalPrimitive(obj, "Arrival")?.asString?.let { deserializeDate(it) }
        val departure = optionalPrimitive(obj, "Departure")?.asString?.let { deserializeDate(it) }
        val direction = optionalPrimitive(obj, "Direction")?.asString
        val startZone = optionalPrimitive(obj, "SectionStartZone")?.asString
        val endZone = optionalPrimitive(obj, "SectionEndZone")?.asString
        val duration = optionalPrimitive(obj, "Duration")?.asString
        val line = optionalPrimitive(obj, "Line")?.asString ?: ""

        // The position needs both coordinates: 55676098 becomes 55.676098. If either coordinate is
        // missing, the position falls back to 0.0, 0.0.
        return Waypoint(
            id = id,
            name = name,
            type = type,
            position = if (latitude != null && longitude != null) LatLong(latitude / 1000000f, longitude / 1000000f) else LatLong(
                0.0,
                0.0
            ),
            line = line,
            duration = duration ?: "",
            departure = departure,
            arrival = arrival,
            direction = direction,
            startZone = startZone,
            endZone = endZone
        )
    }

    /**
     * The regex keeps three fractional digits so that the millisecond field is correct, for
     * example '12:30:00.1234567+0100' becomes '12:30:00.123+0100'. Any parse failure returns null
     * instead of throwing.
     */
    private fun deserializeDate(value: String?): Date? {
        value ?: return null
        return runCatching {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
                NStack.getLanguage()
            ).parse(value.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
        }.getOrNull()
    }

    /**
     * getAsJsonPrimitive throws when the member is an object or array, and the catch turns that
     * into null, the same result as a missing key.
     */
    private fun optionalPrimitive(obj: JsonObject, key: String): JsonPrimitive? {
        return runCatching { obj.getAsJsonPrimitive(key) }.getOrNull()
    }

}
