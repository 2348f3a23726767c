/*
 * Date extensions. Two of them test whether a moment falls inside weekday rush windows, and the
 * rest format the date with SimpleDateFormat in the NStack language locale. If formatting throws,
 * each formatter falls back to the epoch milliseconds as text.
 */
package dk.lanvenor.app.arch.extensions

import android.content.Context
import dk.nodes.nstack.kotlin.NStack
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Copies the date into a default-zone calendar, then moves it to 07:00 and 09:00, and then to
 * 15:30 and 17:30, of the same day. The seconds and milliseconds are never reset, so each boundary
 * keeps the date's own seconds. The comparisons are strict: Tuesday 08:15 is after 07:00 and
 * before 09:00, so it returns true, but 07:00:30 is compared with 07:00:30 and is not inside.
 * Saturday and Sunday always return false.
 */
fun Date.isInMetroLockout(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = this

    val day = calendar[Calendar.DAY_OF_WEEK]
    val isWeekend = (day == Calendar.SUNDAY || day == Calendar.SATURDAY)

    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.HOUR_OF_DAY] = 7
    val afterMorningStart = after(calendar.time)
    calendar[Calendar.HOUR_OF_DAY] = 9
    val beforeMorningEnd = before(calendar.time)

    calendar[Calendar.MINUTE] = 30
    calendar[Calendar.HOUR_OF_DAY] = 15
    val afterAfternoonStart = after(calendar.time)
    calendar[Calendar.HOUR_OF_DAY] = 17
    val beforeAfternoonEnd = before(calendar.time)

    return if (isWeekend) false else ((afterMorningStart && beforeMorningEnd) || (afterAfternoonStart && beforeAfternoonEnd))
}

/**
 * Uses the same windows, weekend rule and comparisons as isInMetroLockout, so both functions give
 * the same result for any date.
 */
fun Date.isInBusLockout(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = this

    val day = calendar[Calendar.DAY_OF_WEEK]
    val isWeekend = (day == Calendar.SUNDAY || day == Calendar.SATURDAY)

    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.HOUR_OF_DAY] = 7
    val afterMorningStart = after(calendar.time)
    calendar[Calendar.HOUR_OF_DAY] = 9
    val beforeMorningEnd = before(calendar.time)

    calendar[Calendar.MINUTE] = 30
    calendar[Calendar.HOUR_OF_DAY] = 15
    val afterAfternoonStart = after(calendar.time)
    calendar[Calendar.HOUR_OF_DAY] = 17
    val beforeAfternoonEnd = before(calendar.time)

    return if (isWeekend) false else ((afterMorningStart && beforeMorningEnd) || (afterAfternoonStart && beforeAfternoonEnd))
}

fun Date.dayMonthShortFormat(): String =
    runCatching {
        val locale = NStack.language
        SimpleDateFormat("d. MMM", locale).format(this)
    }.getOrElse { time.toString() } // d. mar

fun Date.longMonthFormat(): String =
    runCatching {
        val locale = NStack.language
        SimpleDateFormat("MMMM", locale).format(this)
    }.getOrElse { time.toString() }

fun Date.dayMonthYearFormat(): String = runCatching {
    val locale = NStack.language
    SimpleDateFormat("d. MMMM yyyy", locale).format(this)
}.getOrElse { time.toString() } // 15. oktober 2019

/**
 * With minusFourHours, the moment is shifted four hours earlier before it is formatted, so 02:00
 * on 15 March prints the date of 14 March.
 */
fun Date.dayMonthYearShortFormat(
    minusFourHours: Boolean = false,
): String =
    runCatching {
        val locale = NStack.language
        val sdf = SimpleDateFormat("d. MMM yyyy", locale)
        if (minusFourHours) {
            val odt = toOffsetDateTime().minusHours(4)
            val dt = odt.toDate()
            sdf.format(dt)
        } else {
            sdf.format(this)
        }
    }.getOrElse { time.toString() } // 15. mar. 2019

/**
 * Chooses a 24-hour pattern or a 12-hour pattern with an AM/PM marker, based on the device's time
 * format setting for this context.
 */
fun Date.formatDateTime(context: Context): String = runCatching {
    val locale = NStack.language
    val format = if (android.text.format.DateFormat.is24HourFormat(context)) {
        "d. MMM yyyy HH:mm"
    } else {
        "d. MMM yyyy hh:mm a"
    }
    SimpleDateFormat(format, locale).format(this)
}.getOrElse { time.toString() } // 15. mar. 2019 11:15 AM

fun Date.dayMonthYearTimeFormat(): String = runCatching {
    val locale = NStack.language
    SimpleDateFormat("d. MMM yyyy, HH:mm:ss", locale).format(this)
}.getOrElse { time.toString() } // 17. okt. 2019, 12:25:51

fun Date.dayMonthYearTimeShortFormat(): String = runCatching {
    val locale = NStack.language
    SimpleDateFormat("d. MMMM yyyy, HH:mm", locale).format(this)
}.getOrElse { time.toString() } // 15. oktober 2019, 14:03

fun Date.yearMonthDayFormat(): String = runCatching {
    val locale = NStack.language
    SimpleDateFormat("yyyy-MM-dd", locale).format(this)
}.getOrElse { time.toString() }

fun Date.dayMonthShortTextFormat(): String = runCatching {
    val locale = NStack.language
    SimpleDateFormat("EEE, dd MMM", locale).format(this)
}.getOrElse { time.toString() } // man, 26 jun

fun Date.isoDateFormat(): String = runCatching {
    val locale = NStack.language
    // Adds a literal 000 after the milliseconds, which gives six fractional digits, followed by a
    // numeric zone offset such as +0100.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'Z", locale).format(this)
}.getOrElse { time.toString() }

/**
 * Unlike the other formatters, the fallback here is the Date's own toString rather than its epoch
 * milliseconds.
 */
fun Date.toHhMm(): String = runCatching {
    val locale = NStack.language
    SimpleDateFormat("HH:mm", locale).format(this)
}.getOrElse { toString() } // 13:45
