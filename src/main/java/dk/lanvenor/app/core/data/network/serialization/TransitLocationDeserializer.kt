/*
 * Gson deserializer that builds a TransitLocation from a JSON object, requiring Name, X and Y and
 * treating the other fields as optional. ID and both zone lists are parsed inside catches that log
 * and carry on. The coordinates are divided by a million, as in the waypoint format.
 */
package dk.lanvenor.app.core.data.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import dk.lanvenor.app.core.domain.model.TransitLocation
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Deserializes a [TransitLocation] object from a [JsonElement].
 */
class TransitLocationDeserializer : JsonDeserializer<TransitLocation> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TransitLocation {

        if (json?.isJsonObject != true)
            throw JsonParseException("TransitLocation object could not be parsed")

        val obj = json.asJsonObject ?: throw JsonParseException("TransitLocation object could not be parsed")

        // Not wrapped in a catch, so a non-primitive Name throws out of the deserializer. A
        // missing Name instead fails the required-field check at the end.
        val name = obj.getAsJsonPrimitive("Name")?.asString

        val id = runCatching {
            obj.getAsJsonPrimitive("ID")?.asString
        }.getOrElse {
            Timber.w("Failed to parse Transit Location ID")
            null
        }

        // X is read as latitude and Y as longitude. A missing key gives null, but a non-numeric
        // value throws.
        val latitude = obj.getAsJsonPrimitive("X")?.asDouble
        val longitude = obj.getAsJsonPrimitive("Y")?.asDouble
        val zoneId = obj.getAsJsonPrimitive("ZoneID")?.asString

        val zoneIds = mutableListOf<Int?>()
        val ptoZones = mutableListOf<String>()

        // A missing or malformed array is logged and skipped, and any elements added before a bad
        // one stay in the list.
        runCatching {
            val json = obj.getAsJsonArray("ZoneIDs")
            json.forEach { element -> zoneIds.add(element.asInt) }
        }.onFailure {
            Timber.w("Failed to parse ZoneId")
        }

        runCatching {
            val json = obj.getAsJsonArray("PTOZones")
            json.forEach { element -> run { ptoZones.add(element.asString) } }
        }.onFailure {
            Timber.w("Failed to parse ZoneId")
        }

        // For example, X 55676098 gives latitude 55.676098. ptoZones and zoneIds may be empty.
        return if (name != null && latitude != null && longitude != null) {
            TransitLocation(id, name, latitude / 1000000f, longitude / 1000000f, zoneId, ptoZones, zoneIds)
        } else {
            throw JsonParseException("TransitLocation object could not be parsed")
        }
    }

}
