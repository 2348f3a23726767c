/*
 * Models a youth card rebate decoded from JSON; its StartDate and EndDate timestamps are parsed by
 * OffsetDateTimeTypeAdapter, kept private and exposed only as calendar dates.
 */
package dk.lanvenor.app.core.domain.model.youthcard

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YouthCardRebate(
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    @SerialName("StartDate") private val startDateOffset: OffsetDateTime,
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    @SerialName("EndDate") private val endDateOffset: OffsetDateTime,
    @SerialName("BeneficiaryPrice") val beneficiaryPrice: Int,
    @SerialName("ValidZones") val validZones: List<Int>,
    @SerialName("RebateRequestId") val rebateRequestId: Long
): java.io.Serializable {
    /**
     * Keeps the day of the timestamp's own offset: 00:30 at +02:00 stays on that day though UTC is
     * still on the previous one.
     */
    val startDate: LocalDate get() = startDateOffset.toLocalDate()
    val endDate: LocalDate get() = endDateOffset.toLocalDate()
}
