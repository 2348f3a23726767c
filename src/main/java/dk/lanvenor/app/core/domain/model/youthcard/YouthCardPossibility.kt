/*
 * Describes one decoded card option: an id, a start instant, the earliest and latest valid end
 * instants, and a daily price. The three instants are parsed by OffsetDateTimeTypeAdapter, and
 * read-only properties turn them into plain dates. After decoding, maxStartDate stays null until
 * something sets it.
 */
package dk.lanvenor.app.core.domain.model.youthcard

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YouthCardPossibility(
    @SerialName("Id")
    val id: Long,
    @SerialName("StartDate")
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    val startDateTimeDTO: OffsetDateTime,
    @SerialName("MinValidEndDate")
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    val minValidEndDateTimeDTO: OffsetDateTime,
    @SerialName("MaxValidEndDate")
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    val maxValidEndDateTimeDTO: OffsetDateTime,
    @SerialName("PricePerDay")
    val pricePerDay: Int,
) {
    // Set locally; not serialized and not part of equals/hashCode/toString.
    @kotlinx.serialization.Transient
    var maxStartDate: LocalDate? = null
    /**
     * toLocalDate keeps the calendar day in the stored offset without converting to the device
     * zone. For example, a late-evening instant at +02:00 keeps that day even when UTC has already
     * reached the next day.
     */
    val start: LocalDate
        get() = startDateTimeDTO.toLocalDate()
    val minValidEnd: LocalDate
        get() = minValidEndDateTimeDTO.toLocalDate()
    val maxValidEnd: LocalDate
        get() = maxValidEndDateTimeDTO.toLocalDate()
}
