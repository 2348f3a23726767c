package dk.lanvenor.app.core.domain.model

import androidx.annotation.DrawableRes
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R

import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

fun Ticket.isRefunded(): Boolean {
    if (status == Ticket.Companion.Status.Refunded) return true
    // A history event of type 7 marks the ticket refunded even when status says otherwise.
    val ticketHistoryRefundEvent = findFirstEvent(7)
    return ticketHistoryRefundEvent != null
}

fun Ticket.isDeactivated(): Boolean {
    return status == Ticket.Companion.Status.Deactivated
}

fun Ticket.isCancelled(): Boolean {
    if (status == Ticket.Companion.Status.Cancelled) return true
    // A history event of type 11 marks the ticket cancelled even when status says otherwise.
    val ticketHistoryCancelEvent = findFirstEvent(11)
    return ticketHistoryCancelEvent != null
}

fun Ticket.findFirstEvent(eventType: Int): TicketHistoryEvent? {
    // Returns null both for an empty history and when no event has the given type.
    return ticketHistory.find { it.eventType == eventType }
}

fun Ticket.getDayHourMinSecTimeoutString(): String {
    val now = AppTime.nowDateTimeJava()
    val validTo = validTo.toLocalDateTime()
    return try {
        val duration: Duration = Duration.between(now, validTo)
        formatDuration(duration)
    } catch (e: Throwable) {
        Translation.error.errorTitle
    }
}

fun Ticket.getDaysTimeoutString(): String {
    val now = AppTime.nowDateJava()
    val validTo = validTo.toLocalDate()
    // This counts calendar dates, not elapsed time. A validTo of 00:30 tomorrow gives 1 day even
    // with 30 minutes left.
    val timeOutdays = ChronoUnit.DAYS.between(now, validTo).toInt()
    val daysString = Translation.ticketdetailticket.daysLabel
    return "$timeOutdays $daysString"
}

fun Ticket.getDayTimeoutString(): String {
    val timeout = timeoutHoursDiff()
    // This compares whole hours, truncated. 24h30m left gives 24, so the full countdown is used;
    // only 25 hours or more switches to days.
    if (timeout > 24)
        return getDaysTimeoutString()
    return getDayHourMinSecTimeoutString()
}

fun Ticket.getTimeoutString(): String {
    return getDayHourMinSecTimeoutString()
}

fun Ticket.getTimeoutStringCommuter20(): String {
    // The active travel day ends the countdown when there is one
    val endTime = travelDayValidTo?.toLocalDateTime() ?: validTo.toLocalDateTime()
    val now = AppTime.nowDateTimeJava()
    val hoursLeft = ChronoUnit.HOURS.between(now, endTime)
    // This is checked after hoursLeft is computed, so any end time in the past shows the expired
    // label before the hour branch is tried.
    if (endTime.isBefore(now)) {
        return Translation.tickethome.expiredLabel.uppercase()
    }
    // HOURS.between truncates, so up to 24h59m59s left still counts as 24 and shows the full
    // countdown.
    if (hoursLeft <= 24L) {
        return try {
            val duration: Duration = Duration.between(now, endTime)
            formatDuration(duration)
        } catch (e: Throwable) {
            Translation.error.errorTitle
        }
    }
    // Only reached with more than 24 whole hours left. The day count is measured to validTo even
    // when the hour check above used the travel day end.
    return "${ChronoUnit.DAYS.between(now, validTo.toLocalDateTime())} ${Translation.ticketdetailticket.daysLabel}"
}

// Leading units that are zero are left out
private fun formatDuration(duration: Duration): String {
    val durationDay = if (duration.toDays() == 0L) null else duration.toDays()
    // Hours appear whenever days do, even if zero. For 1 day, 0 h, 5 min and 3 s the result is
    // "1<day> 0<hour> 5<minute> 3<second>".
    val durationHour = (duration.toHours() % 24).let { if (it == 0L && durationDay == null) null else it }
    // Minutes are dropped only when both larger units are dropped, so 2 h 0 min 7 s keeps
    // "0<minute>", while 42 s alone gives just "42<second>".
    val durationMinute = (duration.toMinutes() % 60).let { if (it == 0L && durationDay == null && durationHour == null) null else it }
    val durationSecond = (duration.seconds % 60)
    val day = durationDay?.let { "$it${Translation.time.day} " } ?: ""
    val hour = durationHour?.let { "$it${Translation.time.hour} " } ?: ""
    val minute = durationMinute?.let { "$it${Translation.time.minute} " } ?: ""
    return "$day$hour$minute$durationSecond${Translation.time.second}"
}

fun Ticket.timeoutHoursDiff(): Int {
    val now = AppTime.nowDateTimeJava()
    val validTo = validTo.toLocalDateTime()
    // The result truncates toward zero, so both 30 minutes left and 30 minutes past give 0.
    val timeoutHours = ChronoUnit.HOURS.between(now, validTo).toInt()

    return timeoutHours
}

val Ticket.timeoutPrefix: String
    get() = Translation.ticketdetailticket.validLabel

fun Ticket.canRefund(): Boolean {
    val validityType = getValidityType()
    val ticketTypeTmp = ticketType
    // Expired, invalid, refunded and cancelled tickets are rejected before any per-type rule runs.
    if (validityType == Ticket.Companion.ValidityType.Expired ||
        validityType == Ticket.Companion.ValidityType.Invalid ||
        isRefunded() ||
        isCancelled()
    ) {
        return false
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.SpecialTicket) {
        val ticket = specialTicket
        return ticket != null &&
            ticket.selfServiceRefundDaysInAdvance != null &&
            price > 0 &&
            AppTime.nowDateTimeJava().plusDays(ticket.selfServiceRefundDaysInAdvance.toLong())
                .isBefore(validFrom.toLocalDateTime())
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.YouthCard) {
        // Youth cards are refundable whenever the general checks above pass.
        return true
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.Commuter) {
        // A ticket number containing "cpm", in any case, blocks refund.
        return !ticketNumber.lowercase(NStack.language).contains("cpm")
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.Commuter20) {
        // A null remaining travel day count is treated as 0, so it is not refundable.
        return (remainingTravelDays ?: 0) > 0 && !ticketNumber.lowercase(NStack.language)
            .contains("cpm")
    }

    // Ticket types not listed above are never refundable here.
    return false
}

fun Ticket.includesVAT(): Boolean {
    // Only bicycle tickets are treated as including VAT.
    return ticketType == Ticket.Companion.TicketType.Bicycle
}

fun Ticket.getPassengerLabel(): String {
    val passengerDescription = this.passengerTypeEnum.let {
        // The when is exhaustive, so a new PassengerType value will not compile until it is mapped
        // here.
        val description: String = when (it) {
            PassengerType.ADULT -> Translation.specialTickets.adultPassengerLabel
            PassengerType.YOUNG -> Translation.specialTickets.youngPassengerLabel
            PassengerType.CHILD -> Translation.specialTickets.childPassengerLabel
            PassengerType.SENIOR -> Translation.specialTickets.seniorPassengerLabel
            PassengerType.HANDICAPPED -> Translation.specialTickets.handicappedPassengerLabel
            PassengerType.DOG -> Translation.specialTickets.dogPassengerLabel
            PassengerType.BIKE -> Translation.specialTickets.bikePassengerLabel
            PassengerType.GROUP -> Translation.specialTickets.groupPassengerLabel
            // These two passenger types have no label, so descriptions built from it omit the
            // passenger part or end in a blank.
            PassengerType.DSB_IC -> {
                ""
            }
            PassengerType.DSB_REGIONAL -> {
                ""
            }
        }
        description
    }

    return passengerDescription
}

private fun Ticket.getZoneLabel(): String {
    // For a DSB addon on a relation journey, the label is "start → end" with spaces removed inside
    // each zone. If either end is missing the label is empty, and no zone count is used instead.
    val label = if (isDSBAddon && journey != null && journey.isRelation) {
        val startZone: String? = journey.ptoStartZone?.replace(" ", "")
        val endZone: String? = journey.ptoEndZone?.replace(" ", "")
        if (startZone != null && endZone != null) {
            "$startZone \u2192 $endZone"
        } else {
            null
        }
    } else journey?.getZoneLabel()
    return label ?: ""
}

fun Ticket.getTicketDescriptionShort(): String {
    val description = getTicketName().replaceFirstChar { it.titlecase(NStack.language) }

    return when (ticketType) {
        // Falls back to the generic name when the special ticket or its name is null.
        Ticket.Companion.TicketType.SpecialTicket -> specialTicket?.name?.let { it } ?: description
        else -> {
            description
        }
    }
}

fun Ticket.getTicketDescriptionNoZone(): String {
    val appendText = ""
    val description = getTicketName().replaceFirstChar { it.titlecase(NStack.language) }

    return when (ticketType) {
        Ticket.Companion.TicketType.CityPassPlus, Ticket.Companion.TicketType.CityPass -> {
            // "Plus" is matched case-sensitively on the raw type and picks the large label for
            // either city pass type.
            val descriptionCity = if (type.contains("Plus")) {
                Translation.citypassconfig.cityPassLargeLabel
            } else {
                Translation.citypassconfig.cityPassSmallLabel
            }
            // The checks run in this order, so a type containing "24" gives "24" even if it also
            // holds another listed number. No match gives an empty string.
            val cityPassDay = if (type.contains("24")) "24" else if (type.contains("48")) "48" else if (type.contains("72")) "72" else if (type.contains("96")) "96" else if (type.contains("120")) "120" else appendText
            return "$descriptionCity $cityPassDay ${this.getPassengerLabel()}"
        }
        Ticket.Companion.TicketType.CityPassExtra -> {
            "${Translation.citypassconfig.cityPassXLLabel} ${this.getPassengerLabel()}"
        }
        Ticket.Companion.TicketType.CityPassWest -> {
            "${Translation.citypassconfig.cityPassWestLabel} ${this.getPassengerLabel()}"
        }
        Ticket.Companion.TicketType.CityPassSouth -> {
            "${Translation.citypassconfig.cityPassSouthLabel} ${this.getPassengerLabel()}"
        }
        Ticket.Companion.TicketType.SpecialTicket -> {
            return specialTicket?.name?.let { it } ?: description
        }
        Ticket.Companion.TicketType.Zone -> {
            val passengerLabel = this.getPassengerLabel()
            // Zone tickets show only the passenger label, without the ticket name.
            return passengerLabel
        }
        Ticket.Companion.TicketType.Relation -> {
            val passengerTypeLabel = this.getPassengerLabel()
            "$description $passengerTypeLabel"
        }
        Ticket.Companion.TicketType.AddonZone -> {
            val passengerLabel = this.getPassengerLabel()
            return "$description - $passengerLabel"
        }
        Ticket.Companion.TicketType.Bicycle,
        Ticket.Companion.TicketType.AddonREFirst,
        Ticket.Companion.TicketType.AddonICFirst,
        Ticket.Companion.TicketType.YouthCard,
        Ticket.Companion.TicketType.InternshipCard
        -> {

            return description
        }
        Ticket.Companion.TicketType.Commuter -> {
            val passengerLabel = this.getPassengerLabel()
            "$description $passengerLabel"
        }
        Ticket.Companion.TicketType.Commuter20 -> {
            val passengerLabel = this.getPassengerLabel()
            "$description $passengerLabel"
        }
        Ticket.Companion.TicketType.CompanyCard -> {
            val passengerLabel = this.getPassengerLabel()
            "$description $passengerLabel"
        }
        Ticket.Companion.TicketType.BusinessCard -> {
            val passengerLabel = this.getPassengerLabel()
            "$description $passengerLabel"
        }
        Ticket.Companion.TicketType.Event -> {
            // The match is case-insensitive. Other event types show the raw type string.
            if (type.contains("large", true) || type.contains("small", true)) {
                return description
            } else {
                return this.type
            }
        }
        Ticket.Companion.TicketType.None -> {
            return ""
        }
    }
}

fun Ticket.getTicketName(useSpecialTicketName: Boolean = true): String {
    return when (ticketType) {
        Ticket.Companion.TicketType.CityPass -> Translation.citypassconfig.cityPassSmallLabel
        Ticket.Companion.TicketType.CityPassPlus -> Translation.citypassconfig.cityPassLargeLabel
        Ticket.Companion.TicketType.CityPassExtra -> Translation.citypassconfig.cityPassXLLabel
        Ticket.Companion.TicketType.CityPassWest -> Translation.citypassconfig.cityPassWestLabel
        Ticket.Companion.TicketType.CityPassSouth -> Translation.citypassconfig.cityPassSouthLabel
        Ticket.Companion.TicketType.SpecialTicket -> {
            // When useSpecialTicketName is false, or the name is missing, the generic special
            // ticket label is used.
            specialTicket?.name?.takeIf { useSpecialTicketName } ?: Translation.ticketdescription.specialTicket
        }
        Ticket.Companion.TicketType.Zone -> Translation.ticketdescription.zoneTicket
        Ticket.Companion.TicketType.Relation -> Translation.ticketdescription.singleTicket
        Ticket.Companion.TicketType.AddonZone -> Translation.ticketdescription.addonTicket
        Ticket.Companion.TicketType.Bicycle -> Translation.ticketdescription.bicycle
        Ticket.Companion.TicketType.AddonREFirst -> Translation.ticketdescription.dsbFirstRE
        Ticket.Companion.TicketType.AddonICFirst -> Translation.ticketdescription.dsbIntercity
        Ticket.Companion.TicketType.Commuter -> Translation.ticketdescription.commuterCard
        Ticket.Companion.TicketType.Commuter20 -> Translation.ticketdescription.commuter20Card
        Ticket.Companion.TicketType.YouthCard -> Translation.ticketdescription.youthCard
        Ticket.Companion.TicketType.CompanyCard -> Translation.ticketdescription.companyCard
        Ticket.Companion.TicketType.BusinessCard -> Translation.ticketdescription.businessCard
        Ticket.Companion.TicketType.Event -> {
            when {
                // "large" is checked first, so a type containing both words gets the large label.
                type.contains("large", true) -> Translation.ticketdescription.eventLarge
                type.contains("small", true) -> Translation.ticketdescription.eventSmall
                else -> this.type
            }
        }
        Ticket.Companion.TicketType.InternshipCard -> Translation.ticketdescription.praktikCard
        Ticket.Companion.TicketType.None -> ""
    }
}

fun Ticket.getTicketDescription(withPassenger: Boolean = true): String {
    fun Ticket.getZoneLabelWithCheck(): String? {
        // Zone counts of 0 or less add no detail part.
        return if (journey != null && journey.zoneCount > 0) this.getZoneLabel() else null
    }

    fun prepareText(
        withPassenger: Boolean = true,
        passengerLabel: String? = null,
        detailLabel: String? = null
    ): String {
        // An empty or null part is left out together with its separator, so the result is
        // "<name>", "<name> | <passenger>" or "<name> | <passenger> | <detail>".
        val append = if (detailLabel != null) {
            if (detailLabel.isNotEmpty()) " | $detailLabel" else ""
        } else ""
        val passenger = if (passengerLabel != null) {
            // When withPassenger is false only the passenger part is dropped; the detail part
            // stays.
            val shouldShow = passengerLabel.isNotEmpty() && withPassenger
            if (shouldShow) " | $passengerLabel" else ""
        } else ""
        // getTicketName uses its default here, so a special ticket shows its own name when it has
        // one.
        return "${getTicketName()}$passenger$append"
    }

    return when (ticketType) {
        Ticket.Companion.TicketType.AddonZone -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.SpecialTicket -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.Relation -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel()
            )
        }
        Ticket.Companion.TicketType.Zone -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.CompanyCard -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.BusinessCard -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.YouthCard -> {
            prepareText(
                withPassenger = withPassenger,
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.InternshipCard -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = null,
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.Bicycle -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = null,
                detailLabel = null
            )
        }
        Ticket.Companion.TicketType.AddonREFirst -> {
            prepareText(
                withPassenger = withPassenger,
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.AddonICFirst -> {
            prepareText(
                withPassenger = withPassenger,
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.CityPass, Ticket.Companion.TicketType.CityPassPlus -> {
            val cityPassDay = if (type.contains("24")) "24" else if (type.contains("48")) "48" else if (type.contains("72")) "72" else if (type.contains("96")) "96" else if (type.contains("120")) "120" else ""
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = cityPassDay
            )
        }
        Ticket.Companion.TicketType.CityPassExtra -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel()
            )
        }
        Ticket.Companion.TicketType.CityPassWest -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel()
            )
        }
        Ticket.Companion.TicketType.CityPassSouth -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel()
            )
        }
        Ticket.Companion.TicketType.Commuter -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.Commuter20 -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel(),
                detailLabel = getZoneLabelWithCheck()
            )
        }
        Ticket.Companion.TicketType.Event -> {
            prepareText(
                withPassenger = withPassenger,
                passengerLabel = getPassengerLabel()
            )
        }
        Ticket.Companion.TicketType.None -> {
            return ""
        }
    }
}

fun Ticket.getCommuter20Description(): String {
    return "${
    Translation.ticketshortcutbar.commuter20Label.uppercase()} - ${getZoneLabel()} ${getPassengerLabel()
    }"
}

fun Ticket.isCommuter(): Boolean {
    return when (ticketType) {
        Ticket.Companion.TicketType.Commuter -> true
        Ticket.Companion.TicketType.Commuter20 -> true
        else -> {
            false
        }
    }
}

fun Ticket.isValidOrNotYetValid(): Boolean {
    val validityType = getValidityType()

    return validityType == Ticket.Companion.ValidityType.Valid ||
        validityType == Ticket.Companion.ValidityType.NotYetValid
}

fun Ticket.isYouthCardOrInternship(): Boolean {
    val ticketType = ticketType
    return ticketType == Ticket.Companion.TicketType.YouthCard || ticketType == Ticket.Companion.TicketType.InternshipCard
}

fun Ticket.isTravelDayActive(
    now: LocalDateTime = AppTime.nowDateTimeJava(),
): Boolean {
    if (travelDayValidTo == null)
        return false
    // Both bounds are exclusive, so exactly at the travel day start or end the day is not active.
    return now.isAfter(travelDayValidFrom?.toLocalDateTime()) && now.isBefore(travelDayValidTo.toLocalDateTime())
}

val Journey.isRelation: Boolean
    get() {
        // A null type is never a relation; the comparison ignores case.
        return type?.lowercase()?.contentEquals("relation") == true
    }

fun Journey.getZoneLabel(): String {
    // Only exactly one zone takes the singular word; 0 uses the plural.
    return if (zoneCount == 1)
        "$zoneCount ${Translation.ticketdescription.zone}"
    else
        "$zoneCount ${Translation.ticketdescription.zones}"
}

fun Ticket.getValidityStatusTextByType(): String {
    // A refunded ticket still reads as valid while its travel day is active.
    val refundEvent = if (isTravelDayActive()) {
        Translation.ticketdetailticketinfo.statusValid
    } else {
        Translation.ticketdetailticketinfo.statusRefunded
    }
    return when (getValidityType()) {
        Ticket.Companion.ValidityType.NotYetValid -> Translation.ticketdetailticketinfo.statusNotYetValid
        Ticket.Companion.ValidityType.Valid -> Translation.ticketdetailticketinfo.statusValid
        Ticket.Companion.ValidityType.Refunded -> refundEvent
        Ticket.Companion.ValidityType.Invalid -> Translation.ticketdetailticket.invalidLabel
        Ticket.Companion.ValidityType.Expired -> Translation.ticketdetailticket.expiredLabel
        // An inactive commuter20 ticket shows the same text as a not-yet-valid ticket.
        Ticket.Companion.ValidityType.Commute20Inactive -> Translation.ticketdetailticketinfo.statusNotYetValid
        Ticket.Companion.ValidityType.TravelDayExpired -> Translation.ticketdetailticket.expiredLabel
        Ticket.Companion.ValidityType.Cancelled -> Translation.ticketdetailticket.invalidLabel
        Ticket.Companion.ValidityType.ReadyForPurchase -> ""
    }
}

fun Ticket.getValidityText(validityType: Ticket.Companion.ValidityType): String {
    fun getValidityTextForValidTicket(type: Ticket.Companion.TicketType): String {
        return if (type == Ticket.Companion.TicketType.Commuter20) "${this.timeoutPrefix} ${this.getTimeoutStringCommuter20()}" else "${this.timeoutPrefix} ${this.getTimeoutString()}"
    }
    val ticketType = this.ticketType
    return when (validityType) {
        Ticket.Companion.ValidityType.ReadyForPurchase -> {
            if (this.ticketType == Ticket.Companion.TicketType.InternshipCard) {
                Translation.youthCard.ticketStatusReadyToActivate
            } else {
                Translation.youthCard.ticketStatusReadyForPurchase
            }
        }
        Ticket.Companion.ValidityType.Valid -> {
            getValidityTextForValidTicket(ticketType)
        }
        Ticket.Companion.ValidityType.Expired -> {
            Translation.tickethome.expiredLabel.uppercase()
        }
        Ticket.Companion.ValidityType.NotYetValid -> {
            "${Translation.tickethome.validFromLabel} ${this.validFrom.dayMonthYearShortFormat()}"
        }
        Ticket.Companion.ValidityType.Refunded -> {
            // Same rule as the status text: during an active travel day a refunded ticket shows
            // the live countdown.
            if (this.isTravelDayActive()) getValidityTextForValidTicket(ticketType) else
                Translation.tickethome.refundedLabel.uppercase()
        }
        // Cancelled reads as expired here, while the status text shows it as invalid.
        Ticket.Companion.ValidityType.TravelDayExpired, Ticket.Companion.ValidityType.Cancelled -> {
            Translation.tickethome.expiredLabel.uppercase()
        }
        else -> {
            Translation.tickethome.invalidLabel.uppercase()
        }
    }
}

@DrawableRes
fun Ticket.getValidityDrawableIdForStatus(validityType: Ticket.Companion.ValidityType = this.getValidityType()): Int {
    // Refunded tickets get the valid colour only while their travel day is active.
    val valid = if (this.isTravelDayActive()) R.drawable.ellipse_status_valid else R.drawable.ellipse_status_invalid

    return when (validityType) {
        Ticket.Companion.ValidityType.Expired -> R.drawable.ellipse_status_invalid
        Ticket.Companion.ValidityType.Cancelled -> R.drawable.ellipse_status_invalid
        Ticket.Companion.ValidityType.Invalid -> R.drawable.ellipse_status_invalid
        Ticket.Companion.ValidityType.NotYetValid -> R.drawable.ellipse_status_pending
        Ticket.Companion.ValidityType.ReadyForPurchase -> R.drawable.ellipse_status_pending
        Ticket.Companion.ValidityType.Commute20Inactive -> R.drawable.ellipse_status_pending
        Ticket.Companion.ValidityType.TravelDayExpired -> R.drawable.ellipse_status_invalid
        Ticket.Companion.ValidityType.Valid -> R.drawable.ellipse_status_valid
        Ticket.Companion.ValidityType.Refunded -> valid
    }
}

// A refunded commuter20 ticket is still valid while its travel day is active
fun Ticket.isRefundedCommuter20WithActiveDay(validity: Ticket.Companion.ValidityType = getValidityType()): Boolean {
    return validity == Ticket.Companion.ValidityType.Refunded && isTravelDayActive()
}

fun Ticket.getJourneyInfoText(): String {
    val getZoneCountSafe = {
        "${this.journey?.zoneCount} ${Translation.ticketshortcutbar.zonesLabel}"
    }
    val getStartEnd = {
        val start = this.journey?.searchStart
        val end = this.journey?.searchEnd
        if (start != null && end != null) {
            "$start ${"->"} $end"
        } else {
            null
        }
    }
    return when (ticketType) {
        Ticket.Companion.TicketType.Relation,
        Ticket.Companion.TicketType.AddonREFirst,
        Ticket.Companion.TicketType.AddonICFirst -> {
            // Uses "start -> end" only when both search points are known, otherwise the zone
            // count.
            getStartEnd() ?: getZoneCountSafe()
        }
        Ticket.Companion.TicketType.AddonZone,
        Ticket.Companion.TicketType.Zone,
        Ticket.Companion.TicketType.Commuter,
        Ticket.Companion.TicketType.Bicycle,
        Ticket.Companion.TicketType.YouthCard,
        Ticket.Companion.TicketType.InternshipCard -> {
            getZoneCountSafe()
        }
        Ticket.Companion.TicketType.Commuter20 -> {
            "${getZoneCountSafe()} ${this.passengerType}"
        }
        Ticket.Companion.TicketType.SpecialTicket -> {
            this.specialTicket?.name ?: ""
        }
        Ticket.Companion.TicketType.CityPass -> ""
        Ticket.Companion.TicketType.CityPassPlus -> ""
        Ticket.Companion.TicketType.CityPassExtra -> ""
        Ticket.Companion.TicketType.CityPassWest -> ""
        Ticket.Companion.TicketType.CityPassSouth -> ""
        Ticket.Companion.TicketType.CompanyCard -> ""
        Ticket.Companion.TicketType.BusinessCard -> ""
        Ticket.Companion.TicketType.Event -> ""
        Ticket.Companion.TicketType.None -> ""
    }
}
