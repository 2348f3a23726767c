/*
 * Serializable date range whose start is required and whose end may be null, both written through
 * LocalDateTypeAdapter.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.models

import dk.lanvenor.app.core.data.network.serialization.LocalDateTypeAdapter
import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class FilterDates(
    @Serializable(with = LocalDateTypeAdapter::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateTypeAdapter::class)
    val endDate: LocalDate?,
)
