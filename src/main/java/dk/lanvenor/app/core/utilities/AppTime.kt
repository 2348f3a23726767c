/*
 * Process-wide clock that adds a millisecond offset to the system time. init must run before
 * now(), and it loads the stored offset from preferences; the java.time getters skip that check.
 * timeTravel replaces the offset with one aimed at a chosen moment. setOffset always persists its
 * value but only applies it while time travel and both override flags are off.
 */
package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

object AppTime {

	private var isInitialized = false
	private var offset = 0L
	private var isTimeTravelling = false
	private var nextMonthOverride = false
	var nextMorningOverride = false
		private set
	val defaultZoneId: ZoneId = ZoneId.of("Europe/Copenhagen")

	fun timeTravel(time: LocalDateTime?) {
		if (time != null) {
			isTimeTravelling = true
			// The offset is fixed when this is called, so the simulated clock keeps ticking: a
			// target 1 hour ahead gives 3,600,000, and later reads stay 1 hour ahead.
			offset = time.toMilliseconds() - System.currentTimeMillis()
		} else {
			isTimeTravelling = false
			offset = 0
		}
	}

	fun now(): Date {
		if (isInitialized.not()) throw IllegalStateException("You need to call init() on DotTime at least once.")
		return Date(System.currentTimeMillis() + offset)
	}

	fun nowDateJava(): LocalDate {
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
		if (!isTimeTravelling && !nextMorningOverride && !nextMonthOverride) {
			this.offset = offset
		}
	}

	fun init(prefManager: SharedPrefsRepository) {
		// Repeated calls return here, so a second init can't overwrite an offset already set by
		// timeTravel or setOffset.
		if (isInitialized) return
		offset = prefManager.timeOffset
		isInitialized = true
	}
}
