/*
 * Formats java.time values as display strings and converts between java.time, Date, Calendar and
 * epoch milliseconds. Most formatters build a DateTimeFormatter with the locale from
 * NStack.getLanguage() and catch any Throwable. On failure they return null, an empty string or
 * the value's toString(), and only some of them log through Timber. Every conversion between a
 * zone-less value and an instant goes through AppTime.defaultZoneId. The two slash formats use the
 * default locale and let exceptions propagate.
 */
package dk.lanvenor.app.arch.extensions

import android.content.Context
import android.text.format.DateFormat
import dk.lanvenor.app.core.utilities.AppTime
import dk.nodes.nstack.kotlin.NStack
import timber.log.Timber
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

/**
 * Pads the day to two digits and abbreviates the month. On failure it returns null without
 * logging, unlike the empty-string variants below.
 */
fun OffsetDateTime.dayMonthYearShortFormatWithoutDot(): String? {
    return try {
        DateTimeFormatter.ofPattern("dd MMM yyyy", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        null
    }
}

/**
 * The pattern gives an unpadded day, a literal dot and the full month name.
 */
fun OffsetDateTime.dayMonthYearFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("d. MMMM yyyy", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }
}

fun OffsetDateTime.dayMonthYearShortFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("dd MMM yyyy", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }
}

/**
 * Falls back to the ISO toString(), which includes the offset, and does not log.
 */
fun OffsetDateTime.toHhMm(): String {
    return try {
        DateTimeFormatter.ofPattern("HH:mm", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        toString()
    }
}

/**
 * Has no try/catch, so a formatting error reaches the caller.
 */
fun OffsetDateTime.slashDateTimeFormat(): String =
    format(DateTimeFormatter.ofPattern("dd/MM/yyyy, HH:mm"))


/**
 * The offset is already part of the value, so no zone is consulted.
 */
fun OffsetDateTime.toMilliseconds(): Long = toInstant().toEpochMilli()

fun OffsetDateTime.toDate(): Date = Date.from(toInstant())

/*
LocalDate extensions
 */

fun LocalDate.dayMonthYearFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("d. MMMM yyyy", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }
}

fun LocalDate.dayShortMonthYearFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("d. MMM yyyy", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }
}


fun LocalDate.slashDateFormat(): String =
    format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

fun LocalDate.dayMonthYearShortFormatWithoutDot(): String {
    return try {
        DateTimeFormatter.ofPattern("dd MMM yyyy", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        ""
    }
}

/**
 * Takes the first valid instant of the day in AppTime.defaultZoneId, which moves forward if
 * midnight falls in a gap.
 */
fun LocalDate.toDate(): Date =
    Date.from(atStartOfDay(AppTime.defaultZoneId).toInstant())

/**
 * Builds local midnight first and then resolves it in the zone; a gap shifts the time forward by
 * the gap's length.
 */
fun LocalDate.toMilliseconds(): Long =
    atStartOfDay().atZone(AppTime.defaultZoneId).toInstant().toEpochMilli()

/*
LocalDateTime extensions
 */

fun LocalDateTime.dayMonthShortTimeFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("d. MMM HH:mm", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        toString()
    }
}

fun LocalDateTime.dayMonthYearFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("d. MMMM yyyy", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }
}

fun LocalDateTime.dayMonthYearTimeFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("d. MMM yyyy, HH:mm:ss", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }
}

/**
 * Chooses the 24-hour or the 12-hour pattern from the device setting; the 12-hour pattern adds an
 * am/pm marker.
 */
fun LocalDateTime.formatDateTime(context: Context): String {
    return try {
        DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "d. MMM yyyy HH:mm" else "d. MMM yyyy hh:mm a", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        toString()
    }
}

/**
 * In an overlap, atZone keeps the earlier offset; in a gap it moves the time forward.
 */
fun LocalDateTime.toMilliseconds(): Long = atZone(AppTime.defaultZoneId).toInstant().toEpochMilli()

fun LocalDateTime.toDate(): Date =
    Date.from(atZone(AppTime.defaultZoneId).toInstant())


/**
 * Only the time-of-day fields are cleared; the date is unchanged.
 */
fun LocalDateTime.withTimeAtStartOfDay(): LocalDateTime {
    return withHour(0)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
}

/**
 * In a gap or an overlap, getOffset returns the offset before the transition, and the local fields
 * stay as they are, unlike atZone.
 */
fun LocalDateTime.toOffsetDateTimeJava(): OffsetDateTime {
    return atOffset(AppTime.defaultZoneId.rules.getOffset(this))
}


/*
LocalTime extensions
 */

fun LocalTime.hourMinutesFormat(): String {
    return try {
        DateTimeFormatter.ofPattern("HH:mm", NStack.getLanguage()).format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        toString()
    }
}

/*
Other extensions
 */

fun Calendar.toOffsetDateTime(): OffsetDateTime {
    // Uses only the Calendar's instant; its own time zone is ignored.
    return OffsetDateTime.ofInstant(
        this.toInstant(),
        AppTime.defaultZoneId
    )
}

fun Calendar.toLocalDate(): LocalDate {
    return this.toInstant().atZone(AppTime.defaultZoneId).toLocalDate()
}

/**
 * A Date holds only an instant, so the zone comes from AppTime.defaultZoneId.
 */
fun Date.toOffsetDateTime(): OffsetDateTime =
    this.toInstant().atZone(AppTime.defaultZoneId).toOffsetDateTime()

fun Date.toLocalDateTime(): LocalDateTime =
    this.toInstant().atZone(AppTime.defaultZoneId).toLocalDateTime()

fun Date.toLocalDate(): LocalDate =
    this.toInstant().atZone(AppTime.defaultZoneId).toLocalDate()

fun toLocalDateTime(millis: Long): LocalDateTime =
    Instant.ofEpochMilli(millis).atZone(AppTime.defaultZoneId).toLocalDateTime()

/**
 * The same conversion called on the epoch milliseconds themselves.
 */
@JvmName("longToLocalDateTime")
fun Long.toLocalDateTime(): LocalDateTime = toLocalDateTime(this)
