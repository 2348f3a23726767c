/*
 * Turns a special ticket's settings and usage periods into the list of calendar days a user may
 * pick, delivered once through a Flow on the injected dispatcher. getSelectableDays chooses which
 * end time applies for the settings subtype and calls getSelectable once per usage period.
 * getSelectable clamps the period to today and to a 60-day default end, then expands it into one
 * Calendar per day with getValidDays. It drops today if the end time has already passed, and keeps
 * only the allowed weekdays. Any exception along this path becomes an Error result instead of a
 * thrown failure.
 */
package dk.lanvenor.app.core.usecases.ticket.specialtickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForFixedPeriod
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForSpecificTime
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForXMinutes
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidTill4AMForXDays
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidTillMidnightForXDays
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketUsagePeriod
import dk.lanvenor.app.core.utilities.AppTime

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class GetSelectableDaysForSpecialTicketCalendar @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     *  For each usage period there is a startDate, validWeekDays, endDate (and possibly an endTime).
     *  startDate is required; if it has already passed, we take the current date.
     *  if endDate is null, we add 60 days to the current date.
     *  Later, if validWeekDays is not empty, it means that we should leave only particular Days from selectableDays
     */
    fun getSelectableDays(
        config: SpecialTicketSettings,
        usagePeriods: List<SpecialTicketUsagePeriod>?,
    ): Flow<UseCaseResult<List<Calendar>?>> = flow {
        try {
            // A null usagePeriods gives Success(null), while an empty list gives an empty list.
            // Each period's days are concatenated in order, so periods that overlap yield the same
            // date more than once.
            val validDays: List<Calendar>? = when (config) {
                is ValidForFixedPeriod,
                is ValidTill4AMForXDays,
                is ValidTillMidnightForXDays,
                -> {
                    usagePeriods?.map {
                        getSelectable(
                            it.startDate,
                            it.validWeekDays,
                            it.endDate,
                        )
                    }?.flatten()
                }
                is ValidForSpecificTime -> {
                    // ValidForSpecificTime applies the one endTime from the settings to every
                    // period, whereas ValidForXMinutes uses each period's own endTime. The other
                    // three subtypes pass none, so today is never dropped for them.
                    usagePeriods?.map {
                        getSelectable(
                            it.startDate,
                            it.validWeekDays,
                            it.endDate,
                            config.endTime,
                        )
                    }?.flatten()
                }
                is ValidForXMinutes -> {
                    usagePeriods?.map {
                        getSelectable(
                            it.startDate,
                            it.validWeekDays,
                            it.endDate,
                            it.endTime,
                        )
                    }?.flatten()
                }
            }
            this.emit(UseCaseResult.Success(validDays))
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            this.emit(UseCaseResult.Error(model))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            this.emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)

    // We use iso8601 dayOfWeek (monday=1, sunday=7)
    // But Calendar.dayOfWeek uses start=sunday (sunday=1, monday is 2)
    private fun convertDayOfWeekListToCalendarList(list: List<DayOfWeek>): List<Int>? {
        // An empty list returns null, so getSelectable keeps every day. Otherwise each ISO day is
        // mapped as (value % 7) + 1. MONDAY is 1 and becomes 2, SATURDAY is 6 and becomes 7, and
        // SUNDAY is 7 and becomes 0 + 1 = 1, which matches the Calendar constants.
        return list.takeIf { it.isNotEmpty() }
            ?.map {
                val oneBased = it.value
                val offsetBased = (oneBased % 7)
                offsetBased + 1
            }
    }

    fun getSelectable(
        startDate: LocalDate?,
        validWeekDays: List<DayOfWeek>,
        endDate: LocalDate?,
        endTime: LocalTime? = null,
    ): List<Calendar> {
        checkNotNull(startDate)
        val today = AppTime.nowDateJava()
        var startDate: LocalDate = startDate
        // Without an end date, the window runs through today plus 60 days inclusive, counted from
        // today and not from startDate.
        val endDate = endDate ?: today.plusDays(60)
        // Only a past start is moved. With today 10 Mar and start 1 Mar, an end of 5 Mar returns
        // nothing, while an end of 20 Mar gives 10 to 20 Mar. A future start is kept as given, and
        // if it lies after endDate, getValidDays returns an empty list.
        if (today > startDate) {
            if (today > endDate) {
                return emptyList()
            } else {
                startDate = today
            }
        }
        // Remove first day, if we can`t buy it
        val calendars = getValidDays(startDate, endDate).removeFirstIfEndTimeNotValid(endTime)
        // Changes if validWeekDays is not empty
        val daysNumberList = convertDayOfWeekListToCalendarList(validWeekDays) ?: return calendars
        // Select valid days from calendars
        val filteredCalendars = mutableListOf<Calendar>()
        // Keeps a day only if its Calendar.DAY_OF_WEEK is in the converted list, preserving date
        // order.
        calendars.forEach {
            if (daysNumberList.contains(it.get(Calendar.DAY_OF_WEEK))) {
                filteredCalendars.add(it)
            }
        }
        return filteredCalendars
    }

    // If endTime is not null
    // If the first day is the current date
    // if nowTime is after endTime
    // Remove the first day
    private fun List<Calendar>.removeFirstIfEndTimeNotValid(endTime: LocalTime?): List<Calendar> {
        // Only the first element is checked. Because startDate was clamped to no earlier than
        // today, the first element is today only when the window starts today. For example, with
        // endTime 18:00 and the time now 19:30, today is dropped, but at 17:00 it is kept.
        return if (endTime != null) {
            val nowDate = AppTime.nowDateTimeJava()
            val isTodayAndAfterBuyableRange = firstOrNull()?.toLocalDate() == nowDate.toLocalDate() && nowDate.toLocalTime().isAfter(endTime)
            if (isTodayAndAfterBuyableRange) this.drop(1) else this
        } else {
            this
        }
    }

    /**
     * Both ends are inclusive because the loop runs while start is not after end. For example, 1
     * to 3 Mar gives three Calendars. Each entry is a clone because start itself is advanced by
     * one day on every pass.
     */
    private fun getValidDays(startDate: LocalDate, endDate: LocalDate): List<Calendar> {
        val start = Calendar.getInstance()
        start.timeInMillis = startDate.toMilliseconds()
        val end = Calendar.getInstance()
        end.timeInMillis = endDate.toMilliseconds()
        val dates = mutableListOf<Calendar>()
        while (!start.after(end)) {
            dates.add(start.clone() as Calendar)
            start.add(Calendar.DATE, 1)
        }
        return dates
    }
}
