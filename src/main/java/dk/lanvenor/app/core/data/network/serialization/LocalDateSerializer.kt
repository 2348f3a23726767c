/*
 * Gson serializer that writes a LocalDate as an ISO string: a four-digit year, month and day
 * joined by hyphens.
 */
package dk.lanvenor.app.core.data.network.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Serializes a [LocalDate] as an ISO local date string.
 */
internal class LocalDateSerializer : JsonSerializer<LocalDate> {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The formatter is immutable and shared across calls, and a null src makes format throw.
        return JsonPrimitive(formatter.format(src))
    }
}
