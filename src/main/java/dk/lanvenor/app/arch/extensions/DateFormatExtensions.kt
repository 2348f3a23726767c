package dk.lanvenor.app.arch.extensions

import android.content.Context
import dk.nodes.nstack.kotlin.NStack
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Date

fun Date.dayMonthFormat(): String = runCatching {
    SimpleDateFormat(DAY_MONTH, NStack.language).format(this)
}.getOrElse { time.toString() } // 15. oktober

@JvmName("dayMonthFormatOf")
fun dayMonthFormat(date: Date): String = date.dayMonthFormat()

fun LocalDateTime.dayMonthFormat(): String = formatOrString(DAY_MONTH)

fun LocalDateTime.dayMonthTimeFormat(): String = formatOrString(DAY_MONTH_TIME) // 15. oktober 14:03

fun OffsetDateTime.dayMonthTimeFormat(): String = formatOrString(DAY_MONTH_TIME)

/**
 * Two-digit day, month and year, e.g. 15.10.19. minusFourHours shifts the instant back four hours
 * first, so an end time early in the morning prints as the day before, as dayMonthYearShortFormat
 * does.
 */
fun Date.dayMonthYearVeryShortFormat(minusFourHours: Boolean = false): String = runCatching {
    val date = if (minusFourHours) toOffsetDateTime().minusHours(4).toDate() else this
    SimpleDateFormat("dd.MM.yy", NStack.language).format(date)
}.getOrElse { time.toString() }

/**
 * Date.formatDateTime in its function form.
 */
@JvmName("formatDateTimeOf")
fun formatDateTime(date: Date, context: Context): String = date.formatDateTime(context)

/**
 * Spaces become no-break spaces, so the text is never wrapped inside.
 */
fun String.getUnbreakable(): String = replace(' ', '\u00A0')

/**
 * The Date a date picker's Calendar is set to: the same instant as toDate.
 */
fun LocalDateTime.toCalendarDate(): Date = toDate()

fun LocalDate.toCalendarDate(): Date = toDate()

private fun TemporalAccessor.formatOrString(pattern: String): String = runCatching {
    DateTimeFormatter.ofPattern(pattern, NStack.language).format(this)
}.getOrElse { toString() }

private const val DAY_MONTH = "d. MMMM"
private const val DAY_MONTH_TIME = "d. MMMM HH:mm"
