/*
 * Sealed set of ways a special ticket's validity can be described, so a `when` over it must handle
 * every case at compile time.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import java.time.LocalDateTime
import java.time.LocalTime

sealed class SpecialTicketSettings {
    /**
     * The count is a plain Int with no range check, so zero or negative values are accepted here.
     */
    data class ValidForXMinutes(val minutes: Int): SpecialTicketSettings()
    data class ValidTill4AMForXDays(val days: Int): SpecialTicketSettings()
    data class ValidForFixedPeriod(
        val startDateTime: LocalDateTime,
        val endDateTime: LocalDateTime,
    ): SpecialTicketSettings()
    data class ValidForSpecificTime(
        val startTime: LocalTime,
        val endTime: LocalTime,
    ): SpecialTicketSettings()
    data class ValidTillMidnightForXDays (val days: Int): SpecialTicketSettings()
}
