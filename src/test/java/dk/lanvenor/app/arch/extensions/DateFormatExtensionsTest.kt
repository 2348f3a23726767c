/*
 * Checks the short date formats for 00:30 Copenhagen time, with the default zone switched to
 * Copenhagen and restored afterwards.
 */
package dk.lanvenor.app.arch.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class DateFormatExtensionsTest {

    @Test
    fun shortDatesOfEarlyMorningEndTimesBelongToTheDayBefore() {
        val halfPastMidnight = Calendar.getInstance(TimeZone.getTimeZone("Europe/Copenhagen"))
            .apply { set(2024, Calendar.MARCH, 15, 0, 30, 0) }.time
        val zone = TimeZone.getDefault()
        // The expected strings hold only when the default zone is the one the time was built in.
        // The finally block puts the old zone back for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Copenhagen"))
        try {
            assertEquals("15.03.24", halfPastMidnight.dayMonthYearVeryShortFormat())
            // With minusFourHours, 00:30 becomes 20:30 of the previous day, so the day shown drops
            // by one.
            assertEquals("14.03.24", halfPastMidnight.dayMonthYearVeryShortFormat(minusFourHours = true))
            assertEquals("15. marts", halfPastMidnight.dayMonthFormat())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
