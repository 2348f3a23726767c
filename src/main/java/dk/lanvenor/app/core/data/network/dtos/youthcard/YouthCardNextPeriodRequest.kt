/*
 * Serializable request body holding a start date and an end date, each converted by
 * LocalDateTypeAdapter, along with an order possibility id.
 */
package dk.lanvenor.app.core.data.network.dtos.youthcard

import dk.lanvenor.app.core.data.network.serialization.LocalDateTypeAdapter
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
data class YouthCardNextPeriodRequest(
    @Serializable(with = LocalDateTypeAdapter::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateTypeAdapter::class)
    val endDate: LocalDate,
    val orderPossibilityId: Long
)
