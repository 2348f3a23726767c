/*
 * Serialises java.time.OffsetDateTime for kotlinx.serialization as an ISO-8601 date-time string
 * with an offset.
 */
package dk.lanvenor.app.core.data.network.serialization

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class OffsetDateTimeTypeAdapter: KSerializer<OffsetDateTime> {

    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * OffsetDateTime.parse uses ISO_OFFSET_DATE_TIME by default, matching serialize. The string
     * must carry an offset, and a trailing Z reads as offset zero. A value without an offset
     * throws DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime =
        OffsetDateTime.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        encoder.encodeString(formatter.format(value))
    }
}
