/*
 * Supplies the app's current time as the system clock shifted by one millisecond offset, in
 * java.util, Joda and java.time forms, with the java.time forms taken in the Europe/Copenhagen
 * zone. init loads the offset from SharedPrefsRepository and must run before now, nowDate or
 * nowDateTime, or they throw. setOffset always saves the value to preferences but applies it only
 * when no time travel or next-morning/next-month override is active. timeTravel and the overrides
 * set the offset directly, and switching them off resets it to zero, not to the saved value.
 */
package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate

object DotTime {

    private const val DEFAULT_ZONE: String = "Europe/Copenhagen"

    val defaultZoneId: ZoneId = ZoneId.of(DEFAULT_ZONE)

    var nextMorningOverride: Boolean = false
        private set

    var nextMonthOverride: Boolean = false
        private set

    private var isInitialized: Boolean = false

    private var isTimeTravelling: Boolean = false

    fun setNextMorningOverride(value: Boolean){
        nextMorningOverride = value

        if (value){
            skipDayAhead()
        } else {
            offset = 0
        }
    }

    fun setNextMonthOverride(value: Boolean){
        nextMonthOverride = value


        if (value){
            skipMonthAhead()
        } else {
            offset = 0
        }
    }


    fun timeTravel(to: LocalDateTime?) {
        if (to != null){
            isTimeTravelling = true
            // The offset is the gap between the real clock and the target, so later reads move on
            // from the target at real speed; a target one hour ahead gives about 3,600,000.
            offset = to.toMilliseconds() - System.currentTimeMillis()
        } else {
            isTimeTravelling = false
            offset = 0
        }
    }

    private var offset = 0L

    fun now(): Date {
        if (!isInitialized) {
            throw IllegalStateException("You need to call init() on DotTime at least once.")
        }

        return Date(System.currentTimeMillis() + offset)
    }

    fun nowDate(): LocalDate {
        if (!isInitialized) {
            throw IllegalStateException("You need to call init() on DotTime at least once.")
        }
        return LocalDate(System.currentTimeMillis() + offset)
    }

    fun nowDateTime(): DateTime {
        return DateTime(now())
    }

    /**
     * Unlike now and nowDate, the java.time readers skip the isInitialized check and use the
     * offset as it stands, even before init.
     */
    fun nowDateJava(): java.time.LocalDate {
        return Instant.ofEpochMilli(System.currentTimeMillis() + offset)
            .atZone(defaultZoneId)
            .toLocalDate()
    }

    fun nowDateTimeJava(): LocalDateTime {
        return Instant.ofEpochMilli(System.currentTimeMillis() + offset)
            .atZone(defaultZoneId)
            .toLocalDateTime()
    }

    fun nowOffsetDateTimeJava(): OffsetDateTime {
        return Instant.ofEpochMilli(System.currentTimeMillis() + offset)
            .atZone(defaultZoneId)
            .toOffsetDateTime()
    }

    fun setOffset(prefManager: SharedPrefsRepository, offset: Long) {
        prefManager.timeOffset = offset
        if(isTimeTravelling) {
            return
        }

        // While an override is on, the new offset is saved but not applied, so the skipped-ahead
        // time holds.
        if (nextMorningOverride || nextMonthOverride){
        } else {
            this.offset = offset
        }
    }

    fun init(prefManager: SharedPrefsRepository) {
        // Later init calls are ignored, so the saved offset never replaces one set at runtime.
        if(isInitialized) {
            return
        }
        this.offset = prefManager.timeOffset
        isInitialized = true
    }

    private fun skipDayAhead() {
        // Sets the offset so the clock reads 03:59:29 tomorrow in the device's default zone; at
        // 22:00 the offset comes to about 5h59m29s.
        this.offset = DateTime
            .now()
            .withTimeAtStartOfDay()
            .plusDays(1)
            .plusHours(3)
            .plusMinutes(59)
            .plusSeconds(29)
            .minus(System.currentTimeMillis())
            .millis
    }

    private fun skipMonthAhead() {
        // Same time of day as skipDayAhead, but one month after today's midnight instead of one
        // day.
        this.offset = DateTime
            .now()
            .withTimeAtStartOfDay()
            .plusMonths(1)
            .plusHours(3)
            .plusMinutes(59)
            .plusSeconds(29)
            .minus(System.currentTimeMillis())
            .millis
    }
}
