/*
 * Maps a serialized validity period onto nullable fields, reading dates and times through custom
 * adapters, and also implements java.io.Serializable. Two local date-times are kept outside the
 * serialized form, and getEndDate prefers the deserialized end over the local one.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import dk.lanvenor.app.core.data.network.serialization.LocalTimeTypeAdapter
import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SpecialTicketValidityPeriod(
    @SerialName("StartDate") @Serializable(with = OffsetDateTimeTypeAdapter::class) val startDateTime: OffsetDateTime?,
    @SerialName("EndDate") @Serializable(with = OffsetDateTimeTypeAdapter::class) val endDateTime: OffsetDateTime?,
    @SerialName("StartTime") @Serializable(with = LocalTimeTypeAdapter::class) val startTime: LocalTime?,
    @SerialName("EndTime") @Serializable(with = LocalTimeTypeAdapter::class) val endTime: LocalTime?,
    @SerialName("TicketDays") val ticketDays: Int?,
    @SerialName("Days") val days: Int?,
    @SerialName("Minutes") val minutes: Int?,
    ) : java.io.Serializable {
    /**
     * kotlinx.serialization skips this field, so it needs its null initializer and is never read
     * from the payload.
     */
    @Transient
    private var startDate: LocalDateTime? = null
    @Transient
    private var endDate: LocalDateTime? = null

    // Uses the serialized end date-time when present, otherwise the locally held end date.
    fun getEndDate(): LocalDateTime? {
        // toLocalDateTime drops the offset without converting, so the payload's wall-clock date
        // and time are kept as they are.
        return endDateTime?.toLocalDateTime() ?: endDate
    }
}
