/*
 * Serialises java.time.LocalTime for kotlinx.serialization as an ISO-8601 local time string.
 */
package dk.lanvenor.app.core.data.network.serialization

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalTimeTypeAdapter: KSerializer<LocalTime> {

    private val formatter = DateTimeFormatter.ISO_LOCAL_TIME

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Time", PrimitiveKind.STRING)

    /**
     * LocalTime.parse uses ISO_LOCAL_TIME by default, matching serialize. On input, seconds and
     * the fraction are optional, so 09:30 reads as 09:30:00. Fraction digits are written only when
     * they are non-zero.
     */
    override fun deserialize(decoder: Decoder): LocalTime =
        LocalTime.parse(decoder.decodeString())


    override fun serialize(encoder: Encoder, value: LocalTime) {
        encoder.encodeString(formatter.format(value))
    }
}
