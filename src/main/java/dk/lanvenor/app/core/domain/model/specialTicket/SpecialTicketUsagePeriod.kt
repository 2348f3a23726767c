/*
 * Holds one special-ticket usage period read from serialized API data, using the referenced type
 * adapters for timestamps and times. The raw start and end timestamps and weekday numbers stay
 * private. Computed getters convert them on each access.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import android.os.Build
import androidx.annotation.RequiresApi
import dk.lanvenor.app.core.data.network.serialization.LocalTimeTypeAdapter
import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialTicketUsagePeriod @RequiresApi(Build.VERSION_CODES.O) constructor(

    @SerialName("StartDate")
    @Serializable(OffsetDateTimeTypeAdapter::class)
    private val startApiDate: OffsetDateTime,
    @SerialName("EndDate")
    @Serializable(OffsetDateTimeTypeAdapter::class)
    private val endApiDate: OffsetDateTime?,
    @SerialName("StartTime")
    @Serializable(LocalTimeTypeAdapter::class)
    val startTime: LocalTime?,
    @SerialName("EndTime")
    @Serializable(LocalTimeTypeAdapter::class)
    val endTime: LocalTime?,
    @SerialName("ValidWeekdays")
    private val validWeekApiDays: List<Int>,
) : java.io.Serializable {

    /**
     * @return the local date part of the start date
     */
    @get:RequiresApi(Build.VERSION_CODES.O)
    val startDate: LocalDate
    get() {
        // Drops the time and offset, keeping the calendar date in the offset it was sent with,
        // without converting to the device zone.
        return startApiDate.toLocalDate()
    }

    /**
     * @return the local date part of the end date, or null if there is none
     */
    @get:RequiresApi(Build.VERSION_CODES.O)
    val endDate: LocalDate?
    get() {
        return endApiDate?.toLocalDate()
    }

    /**
     * @return the valid weekdays mapped with DayOfWeek.of
     */
    @get:RequiresApi(Build.VERSION_CODES.O)
    val validWeekDays : List<DayOfWeek>
    get() {
        // DayOfWeek.of maps 1 to Monday through 7 to Sunday and throws DateTimeException outside
        // that range, so one bad number fails the whole getter.
        return validWeekApiDays.map { DayOfWeek.of(it) }
    }
}
