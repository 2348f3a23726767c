/*
 * Serialises java.time.LocalDate for kotlinx.serialization as an ISO-8601 year-month-day string.
 */
package dk.lanvenor.app.core.data.network.serialization

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateTypeAdapter: KSerializer<LocalDate> {

    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDate {
       // LocalDate.parse uses ISO_LOCAL_DATE by default, the same format serialize writes, so
       // values round-trip. A malformed string throws DateTimeParseException rather than a
       // SerializationException.
       return LocalDate.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(formatter.format(value))
    }
}
