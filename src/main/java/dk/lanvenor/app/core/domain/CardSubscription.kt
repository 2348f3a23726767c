/*
 * Holds one card subscription decoded from JSON, whose period end is exposed only as a local
 * date-time.
 */
package dk.lanvenor.app.core.domain

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardSubscription(
    val id: String,
    @SerialName("lastPeriodEnd")
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    private val lastPeriodEndApi: OffsetDateTime,
    val ticket: CardSubscriptionTicket
) : java.io.Serializable {
    /**
     * toLocalDateTime drops the offset without converting zones, so an end of 23:00 at +01:00
     * stays 23:00 on any device.
     */
    val validTo: LocalDateTime
        get() = lastPeriodEndApi.toLocalDateTime()
}
