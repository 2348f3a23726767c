/*
 * Models a ticket as decoded from the server and derives from it everything the app shows: its
 * ticket type, validity state, refund eligibility, countdowns and label texts. The raw type string
 * is classified into TicketType, and the passenger code is turned into labels. Status, history
 * events and validFrom/validTo are combined with the app clock in getValidityType, whose result
 * then drives the text and drawable helpers. For Commuter20 tickets, travel-day events in
 * ticketHistory define a travel-day window that changes both the validity state and the countdown.
 * Nothing is cached: each call reads the current field values and AppTime, so results move with
 * the clock and with any field that is reassigned.
 */
package dk.lanvenor.app.core.domain.model

import android.annotation.SuppressLint
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.arch.extensions.withTimeAtStartOfDay
import dk.lanvenor.app.core.data.network.serialization.DateDeserializer
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Duration
import java.time.LocalDateTime
import java.util.Date
import androidx.annotation.DrawableRes
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import java.time.temporal.ChronoUnit

/**
 * Ticket as decoded from the server JSON. The SerialName keys map response fields, base64Aztec is
 * matched by its own property name, and dates go through DateDeserializer. It also implements
 * java.io.Serializable, so it can be used wherever a Java Serializable is required. The fields are
 * var, so derived values such as ticketType and the travel-day window reflect whatever the fields
 * hold at the moment they are read.
 */
@SuppressLint("DefaultLocale")
@Serializable
data class Ticket(
        val base64Aztec: String?,
        @SerialName("ActiveTravelDays")
        var activedays: Int? = 0,
        @SerialName("CommuterAddOns")
        var addons: CommuterAddons? = null,
        @SerialName("Barcode") var barcode: Long?,
        @SerialName("Barcodes") var barcodes: List<String>? = null,
        @SerialName("FareSet") var fareset: Int?,
        var id: String,
        @Serializable(with = DateDeserializer::class)
        @SerialName("IssueDate") var issueDate: Date,
        @SerialName("ItemNumber") var itemNumber: Int,
        @SerialName("Journey") var journey: Journey?,
        @SerialName("OrderId") var orderId: String?,
        @SerialName("Passenger") var passenger: String,
        @SerialName("Price") var price: Int,
        @SerialName("RebateRequestId") var rebateRequestId: String?,
        @SerialName("ReimbursedTravelDays")
        var reimbursedTravelDays: Int? = 0,
        @SerialName("RemainingTravelDays")
        var remainingTravelDays: Int? = 0,
        @Serializable(with = DateDeserializer::class)
        @SerialName("ShowUntil") var showUntil: Date?,
        @SerialName("SpecialTicketProduct")
        var specialTicket: SpecialTicketProduct? = null,
        @SerialName("Stamkort") var stamkort: Stamkort?,
        @SerialName("Status") var status: Status,
        @SerialName("TicketHistory") var ticketHistory: List<TicketHistoryEvent>,
        @SerialName("TicketNumber") var ticketNumber: String,
        @SerialName("TrafficUpdates") var trafficUpdates: Boolean?,
        @Serializable(with = DateDeserializer::class)
        @SerialName("TravelDayDate") var travelDayDate: Date?,
        @SerialName("Type") var type: String,
        @SerialName("Valid") var valid: Boolean,
        @Serializable(with = DateDeserializer::class)
        @SerialName("ValidFrom") var validFrom: Date,
        @Serializable(with = DateDeserializer::class)
        @SerialName("ValidTo") var validTo: Date,
        @SerialName("AztecPicture") val aztecPicture: String? = null
) : java.io.Serializable {

    // The enums live in the companion, so callers name them as Ticket.Companion.Status,
    // Ticket.Companion.TicketType and Ticket.Companion.ValidityType.
    companion object {
        /**
         * Status codes arrive as the strings "0" to "7". Stub has no SerialName, so it only
         * matches its constant name. The text argument holds a translated label for Expired,
         * Refunded and Cancelled and is empty for the rest. Enum constants are created once, so
         * those labels are read from Translation when the enum is first used.
         */
        enum class Status(private val text: String) {
            Stub(""),
            @SerialName("0")
            Expired(Translation.tickethome.expiredLabel),
            @SerialName("1")
            Ordered(""),
            @SerialName("2")
            Paid(""),
            @SerialName("3")
            Refunded(Translation.tickethome.refundedLabel),
            @SerialName("4")
            Cancelled(Translation.tickethome.invalidLabel),
            @SerialName("5")
            Deactivated(""),
            @SerialName("6")
            CompanyCardDeactivated(""),
            @SerialName("7")
            Activated("")
        }

        /**
         * Not decoded directly: the ticketType getter derives it from the type string, and None is
         * the result when no rule there matches.
         */
        enum class TicketType {
            SpecialTicket,
            Zone,
            Relation,
            Bicycle,
            AddonZone,
            AddonREFirst,
            AddonICFirst,
            CityPass,
            CityPassPlus,
            CityPassExtra,
            CityPassSouth,
            CityPassWest,
            YouthCard,
            InternshipCard,
            CompanyCard,
            BusinessCard,
            Commuter,
            Commuter20,
            Event,
            None,
        }

        /**
         * Result of getValidityType. The checks there run in a fixed order, so a ticket that fits
         * several states gets the first one reached; for example, a refunded ticket inside its
         * valid dates is Refunded, not Valid.
         */
        enum class ValidityType {
            Valid,
            TravelDayExpired,
            Expired,
            NotYetValid,
            Invalid,
            Refunded,
            Commute20Inactive,
            Cancelled,
            ReadyForPurchase
        }
    }

    // Travel days still counted: every history event of type 27 whose timestamp has no type 26
    // event with exactly the same timestamp. The list is empty when the history holds no such
    // unmatched type 27 events.
    val nonReimbursedTravelDays: List<TicketHistoryEvent>
        get() {
            // Event type 27 is a travel day, 26 a reimbursed travel day
            val travelDayEvents =
                    ticketHistory
                            .filter { it.eventType == 27 }
            // Timestamps must match exactly: a travel day at 08:00 is dropped only if a type 26
            // event also carries 08:00.
            val refundedTravelDays =
                    travelDayEvents.filterNot { travelDay ->
                                ticketHistory.any {
                                    it.eventType == 26 && it.timestamp == travelDay.timestamp
                                }
                            }
            return refundedTravelDays
        }

    // Start of the current travel day: the latest non-reimbursed travel-day timestamp, or null
    // when there is none.
    val travelDayValidFrom: Date?
        get() =
                this.nonReimbursedTravelDays
                        .maxByOrNull { it.timestamp }
                        ?.timestamp

    // End of that same latest travel day. getValidityType adds a grace time to it, while
    // isTravelDayActive uses it as is. It is null when there is no travel day.
    val travelDayValidTo: Date?
        get() =
                this.nonReimbursedTravelDays
                        .maxByOrNull { it.timestamp }
                        ?.timestamp?.let {
                            // hour > 3 is true from 04:00 on. A day started at 10:15 on the 5th
                            // ends at 03:59:59 on the 6th, while one started at 02:30 or 03:45 on
                            // the 5th ends at 03:59:59 on the 5th.
                            val pastThreeAM = it.toLocalDateTime().hour > 3
                            // Valid until 03:59:59, on the next day if the travel day started after 03:59
                            val dayLength =
                                    it.toLocalDateTime()
                                            .withTimeAtStartOfDay()
                                            .plusDays(if (pastThreeAM) 1 else 0)
                                            .plusHours(3)
                                            .plusMinutes(59)
                                            .plusSeconds(59)
                            dayLength.toDate()
                        }

    // True for the two first-class add-on types, which getZoneLabel shows as start and end zones
    // on relation journeys.
    fun isDSBAddon(): Boolean {
        return ticketType == TicketType.AddonREFirst || ticketType == TicketType.AddonICFirst
    }

    fun isSpecialTicket(): Boolean {
        return specialTicket != null
    }

    // The passenger code is matched ignoring case. Special tickets use the special-ticket labels
    // and also know h, g and d. Other tickets know only a, y, c, s and b. Any unknown code gives
    // an empty string.
    fun getPassengerType(): String {
        val passType = passenger.lowercase()

        return if (ticketType == TicketType.SpecialTicket) {
            when (passType) {
                "a" -> {
                    Translation.specialTickets.adultPassengerLabel
                }
                "y" -> {
                    Translation.specialTickets.youngPassengerLabel
                }
                "c" -> {
                    Translation.specialTickets.childPassengerLabel
                }
                "s" -> {
                    Translation.specialTickets.seniorPassengerLabel
                }
                "h" -> {
                    Translation.specialTickets.handicappedPassengerLabel
                }
                "b" -> {
                    Translation.specialTickets.bikePassengerLabel
                }
                "g" -> {
                    Translation.specialTickets.groupPassengerLabel
                }
                "d" -> {
                    Translation.specialTickets.dogPassengerLabel
                }
                else -> ""
            }
        } else {
            when (passType) {
                "a" -> {
                    Translation.ticketconfig.adultLabel
                }
                "y" -> {
                    Translation.ticketconfig.youngLabel
                }
                "c" -> {
                    Translation.ticketconfig.childLabel
                }
                "s" -> {
                    Translation.ticketconfig.seniorLabel
                }
                "b" -> {
                    Translation.ticketconfig.bicycleTicketLabel
                }
                else -> ""
            }
        }
    }

    // Uses the same codes as getPassengerType but returns an enum and does not depend on the
    // ticket type. Any code outside y, a, c, d, h, s and g, "b" among them, yields BIKE.
    fun getPassengerTypeEnum(): PassengerType {
        val passType = passenger.lowercase()

        return when (passType) {
            "y" -> PassengerType.YOUNG
            "a" -> PassengerType.ADULT
            "c" -> PassengerType.CHILD
            "d" -> PassengerType.DOG
            "h" -> PassengerType.HANDICAPPED
            "s" -> PassengerType.SENIOR
            "g" -> PassengerType.GROUP
            else -> PassengerType.BIKE
        }
    }

    // Classifies the server type string, ignoring case, by the first rule that matches. Order
    // matters: the longer CityPassPlus prefixes must come before CityPassPlus and CityPass, and
    // the DSB1 checks must come before the plain Extension check. For example,
    // "CityPassPlusVest48" gives CityPassWest, and "DSB1Extension" gives AddonREFirst, not
    // AddonZone. The value is recomputed on every access.
    val ticketType: TicketType
        get() =
                when {
                    type.startsWith("CityPassPlusExtra", true) -> {
                        TicketType.CityPassExtra
                    }
                    type.startsWith("CityPassPlusVest", true) -> {
                        TicketType.CityPassWest
                    }
                    type.startsWith("CityPassPlusSyd", true) -> {
                        TicketType.CityPassSouth
                    }
                    type.startsWith("CityPassPlus", true) -> {
                        TicketType.CityPassPlus
                    }
                    type.startsWith("CityPass", true) -> {
                        TicketType.CityPass
                    }
                    // From here the rules are contains checks. A type holding both Zone and
                    // Extension becomes Zone because this rule comes first.
                    type.contains("Zone", true) -> {
                        TicketType.Zone
                    }
                    type.contains("Relation", true) -> {
                        TicketType.Relation
                    }
                    // Commuter and CommuterFlex must equal the whole string, ignoring case, unlike
                    // the contains rules around them.
                    type.equals("Commuter", true) -> {
                        TicketType.Commuter
                    }
                    type.equals("CommuterFlex", true) -> {
                        TicketType.Commuter20
                    }
                    type.contains("YouthCard", true) -> {
                        TicketType.YouthCard
                    }
                    type.contains("InternshipCard", true) -> {
                        TicketType.InternshipCard
                    }
                    type.contains("virksomhedskort_standard", true) -> {
                        TicketType.CompanyCard
                    }
                    type.contains("erhvervskort_standard", true) -> {
                        TicketType.BusinessCard
                    }
                    type.contains("DSB1RE", true) -> {
                        TicketType.AddonREFirst
                    }
                    type.contains("DSB1Extension", true) -> {
                        TicketType.AddonREFirst
                    }
                    type.contains("DSB1Intercity", true) -> {
                        TicketType.AddonICFirst
                    }
                    type.contains("Extension", true) -> {
                        TicketType.AddonZone
                    }
                    type.contains("SpecialTicket", true) -> {
                        TicketType.SpecialTicket
                    }
                    type.contains("Bicycle", true) -> {
                        TicketType.Bicycle
                    }
                    type.contains("Event", true) -> {
                        TicketType.Event
                    }
                    else -> TicketType.None
                }

    // Works out the ticket's state at now, which defaults to the app clock and can be passed in.
    // Status and history checks win over dates: Refunded comes first, then Cancelled, then
    // Deactivated as Invalid, then a stub youth or internship card as ReadyForPurchase. After
    // that, Commuter20 tickets are judged on their travel-day window, and all others on validFrom
    // and validTo.
    @Suppress("ComplexCondition")
    fun getValidityType(now: LocalDateTime = AppTime.nowDateTimeJava()): ValidityType {
        if (isRefunded()) {
            return ValidityType.Refunded
        }

        if (isCancelled()) {
            return ValidityType.Cancelled
        }

        if (isDeactivated()) {
            return ValidityType.Invalid
        }

        // Checked before any date, so a stub youth or internship card is ReadyForPurchase whatever
        // its validFrom and validTo are.
        if (this.isReadyForPurchaseForYouthCard()) {
            return ValidityType.ReadyForPurchase
        }

        val ticketType = this.ticketType
        val validFrom = this.validFrom.toLocalDateTime()
        val validTo = this.validTo.toLocalDateTime()
        // Inclusive on both ends: now equal to validFrom or to validTo counts as in range.
        val inValidRange = now >= validFrom && now <= validTo

        // Commuter 20
        if (ticketType == TicketType.Commuter20) {
            // After the travel day's end there is a grace time: 2 hours normally, 20 seconds when
            // AppTime.nextMorningOverride is set.
            val graceTime =
                    if (AppTime.nextMorningOverride) Duration.ofSeconds(20) else Duration.ofHours(2)
            // A missing count is read as unlimited, so null never makes the ticket expire here.
            // canRefund instead treats null as 0.
            val remainingDays = this.remainingTravelDays ?: Int.MAX_VALUE
            // True strictly between the travel-day start and its end plus grace. Example: a day
            // started at 09:00 on the 5th ends at 03:59:59 on the 6th, so with 2 hours of grace
            // this stays true until 05:59:59 on the 6th.
            val inTravelDay =
                    when {
                        this.travelDayValidTo != null -> {
                            now.isAfter(this.travelDayValidFrom?.toLocalDateTime()) &&
                                    now.isBefore(
                                            this.travelDayValidTo?.toLocalDateTime()?.plus(graceTime)
                                    )
                        }
                        else -> {
                            false
                        }
                    }

            // The ticket's own dates are checked first, so a travel day never makes a ticket valid
            // before validFrom or after validTo. Next, the grace window after the travel-day end
            // gives TravelDayExpired (05:00 on the 6th in the example above). Then being inside
            // the travel day itself gives Valid.
            if (now.isBefore(validFrom)) {
                // Gyldig fra
                return ValidityType.NotYetValid
            } else if (now.isAfter(validTo)) {
                // Udløbet
                return ValidityType.Expired
            } else if (inTravelDay &&
                            this.travelDayValidTo != null &&
                            now.isAfter(this.travelDayValidTo?.toLocalDateTime()?.plus(graceTime))
            ) {
                // Efter rejsedagen
                if (remainingDays < 1) {
                    // Udløbet
                    return ValidityType.Expired
                }
                // Ikke i brug
                return ValidityType.Commute20Inactive
            } else if (inTravelDay &&
                            now.isAfter(this.travelDayValidTo?.toLocalDateTime())
            ) {
                // Efter rejsedagen
                return ValidityType.TravelDayExpired
            }
            // Special check to return ValidityType.Valid for CommuterFlex during travel
            else if (inTravelDay &&
                            inValidRange &&
                            this.travelDayValidFrom != null &&
                            now.isAfter(this.travelDayValidFrom?.toLocalDateTime())
            ) {
                // Reached only while inTravelDay holds and now is not past the travel-day end,
                // that is, during the travel day itself.
                return ValidityType.Valid
            }

            // Check for remaining travel days if any are left
            if (remainingDays < 1) {
                // Udløbet
                return ValidityType.Expired
            } else if (now.isAfter(validFrom)) {
                // Ikke i brug
                return ValidityType.Commute20Inactive
            }

            // Outside a travel day, a card with days left and now after validFrom is
            // Commute20Inactive. This Invalid is left only for now equal to validFrom exactly,
            // since isAfter is strict and earlier checks ruled out now before validFrom.
            return ValidityType.Invalid
        }

        // Not yet valid
        if (validFrom.isAfter(now)) {
            // For every type except Commuter20, a start in the future is checked first, then an
            // end in the past.
            return ValidityType.NotYetValid
        }

        // Expired
        if (validTo.isBefore(now)) {
            return ValidityType.Expired
        }

        // The rest has valid from/to
        if (inValidRange) {
            return ValidityType.Valid
        }

        return ValidityType.Invalid
    }

    // Same inclusive range test as inValidRange in getValidityType, but always at the app clock's
    // current time. It ignores status, history and travel days.
    fun isInValidTime(): Boolean {
        val nowDateTime = AppTime.nowDateTimeJava()
        val validFrom = this.validFrom.toLocalDateTime()
        val validTo = this.validTo.toLocalDateTime()

        return (validFrom <= nowDateTime && nowDateTime <= validTo)
    }

    // A youth or internship card still in stub status can be bought
    private fun isReadyForPurchaseForYouthCard(): Boolean {
        return this.status == Status.Stub && this.isYouthCardOrInternship()
    }
}

/**
 * Refunded either by status or by any history event of type 7, even if the status says otherwise.
 */
fun Ticket.isRefunded(): Boolean {
    if (status == Ticket.Companion.Status.Refunded) return true
    val ticketHistoryRefundEvent = findFirstEvent(7)
    return ticketHistoryRefundEvent != null
}

fun Ticket.isDeactivated(): Boolean {
    return status == Ticket.Companion.Status.Deactivated
}

/**
 * Cancelled either by status or by any history event of type 11.
 */
fun Ticket.isCancelled(): Boolean {
    if (status == Ticket.Companion.Status.Cancelled) return true
    val ticketHistoryCancelEvent = findFirstEvent(11)
    return ticketHistoryCancelEvent != null
}

/**
 * First event of the given type in list order, or null when none exists.
 */
fun Ticket.findFirstEvent(eventType: Int): TicketHistoryEvent? {
    return ticketHistory.find { it.eventType == eventType }
}

/**
 * Countdown from the app clock to validTo, shown in days, hours, minutes and seconds via
 * formatDuration. Any exception thrown there is turned into the translated error title instead of
 * propagating.
 */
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

/**
 * Whole days from AppTime.nowDateJava() to the local date of validTo, followed by the days label.
 * A validTo three dates ahead gives "3" plus the label.
 */
fun Ticket.getDaysTimeoutString(): String {
    val now = AppTime.nowDateJava()
    val validTo = validTo.toLocalDate()
    val timeOutdays = ChronoUnit.DAYS.between(now, validTo).toInt()
    val daysString = Translation.ticketdetailticket.daysLabel
    return "$timeOutdays $daysString"
}

/**
 * More than 24 whole hours left shows days only, and 24 hours or fewer shows the full countdown.
 * Example: 30 hours left gives the days string, while exactly 24 gives the countdown.
 */
fun Ticket.getDayTimeoutString(): String {
    val timeout = timeoutHoursDiff()
    if (timeout > 24)
        return getDaysTimeoutString()
    return getDayHourMinSecTimeoutString()
}

/**
 * Always the full countdown, however much time is left.
 */
fun Ticket.getTimeoutString(): String {
    return getDayHourMinSecTimeoutString()
}

/**
 * Returns the upper-cased expired label once the end time has passed. When at most 24 whole hours
 * remain it returns a full countdown, and otherwise a day count. The travel-day end used here has
 * no grace time added.
 */
fun Ticket.getTimeoutStringCommuter20(): String {
    // The active travel day ends the countdown when there is one
    val endTime = travelDayValidTo?.toLocalDateTime() ?: validTo.toLocalDateTime()
    val now = AppTime.nowDateTimeJava()
    val hoursLeft = ChronoUnit.HOURS.between(now, endTime)
    if (endTime.isBefore(now)) {
        return Translation.tickethome.expiredLabel.uppercase()
    }
    if (hoursLeft <= 24L) {
        return try {
            val duration: Duration = Duration.between(now, endTime)
            formatDuration(duration)
        } catch (e: Throwable) {
            Translation.error.errorTitle
        }
    }
    // The day count always measures to validTo, not to the travel-day end, and drops any partial
    // day.
    return "${ChronoUnit.DAYS.between(now, validTo.toLocalDateTime())} ${Translation.ticketdetailticket.daysLabel}"
}

// Leading units that are zero are left out
private fun formatDuration(duration: Duration): String {
    // Example: 1 day, 2 hours, 0 minutes and 5 seconds prints every unit, including the zero
    // minutes, each as number, translated unit and a space, ending with the seconds. 3 minutes 7
    // seconds prints just minutes and seconds, and 45 seconds prints only seconds.
    val durationDay = if (duration.toDays() == 0L) null else duration.toDays()
    // The % 24 and % 60 keep only what lies beyond the larger unit, so 26 hours becomes 1 day and
    // 2 hours.
    val durationHour = (duration.toHours() % 24).let { if (it == 0L && durationDay == null) null else it }
    val durationMinute = (duration.toMinutes() % 60).let { if (it == 0L && durationDay == null && durationHour == null) null else it }
    val durationSecond = (duration.seconds % 60)
    val day = durationDay?.let { "$it${Translation.time.day} " } ?: ""
    val hour = durationHour?.let { "$it${Translation.time.hour} " } ?: ""
    val minute = durationMinute?.let { "$it${Translation.time.minute} " } ?: ""
    return "$day$hour$minute$durationSecond${Translation.time.second}"
}

/**
 * Whole hours from the app clock to validTo, truncated toward zero and negative once validTo has
 * passed. getDayTimeoutString compares this with 24.
 */
fun Ticket.timeoutHoursDiff(): Int {
    val now = AppTime.nowDateTimeJava()
    val validTo = validTo.toLocalDateTime()
    val timeoutHours = ChronoUnit.HOURS.between(now, validTo).toInt()

    return timeoutHours
}

/**
 * The same translated valid label for every ticket. getValidityText puts it in front of the
 * countdown.
 */
val Ticket.timeoutPrefix: String
    get() = Translation.ticketdetailticket.validLabel

/**
 * The JvmName keeps this function's JVM signature apart from the property getter above, which
 * would also compile to getTimeoutPrefix.
 */
@JvmName("timeoutPrefixOf")
fun Ticket.getTimeoutPrefix(): String = timeoutPrefix

/**
 * The first check refuses a refund for Expired or Invalid validity, or when the ticket is refunded
 * or cancelled. After that only special tickets, youth cards, Commuter and Commuter20 can qualify,
 * and every other type gets false.
 */
fun Ticket.canRefund(): Boolean {
    val validityType = getValidityType()
    val ticketTypeTmp = ticketType
    if (validityType == Ticket.Companion.ValidityType.Expired ||
        validityType == Ticket.Companion.ValidityType.Invalid ||
        isRefunded() ||
        isCancelled()
    ) {
        return false
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.SpecialTicket) {
        val ticket = specialTicket
        // A special-ticket refund needs a configured day limit, a price above 0, and now plus that
        // many days strictly before validFrom. Example: a limit of 2 with validFrom 3 days ahead
        // gives true; validFrom exactly 2 days ahead gives false.
        return ticket != null &&
            ticket.selfServiceRefundDaysInAdvance != null &&
            price > 0 &&
            AppTime.nowDateTimeJava().plusDays(ticket.selfServiceRefundDaysInAdvance.toLong())
                .isBefore(validFrom.toLocalDateTime())
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.YouthCard) {
        return true
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.Commuter) {
        // Ticket numbers containing cpm in any letter case are excluded. The lowercasing uses the
        // NStack language locale.
        return !ticketNumber.lowercase(NStack.language).contains("cpm")
    } else if (ticketTypeTmp == Ticket.Companion.TicketType.Commuter20) {
        // Here a missing remainingTravelDays counts as 0, so it blocks the refund.
        return (remainingTravelDays ?: 0) > 0 && !ticketNumber.lowercase(NStack.language)
            .contains("cpm")
    }

    return false
}

/**
 * Only bicycle tickets report VAT as included.
 */
fun Ticket.includesVAT(): Boolean {
    return ticketType == Ticket.Companion.TicketType.Bicycle
}

/**
 * Passenger label built from the enum. It always uses the special-ticket labels whatever the
 * ticket type, unlike getPassengerType.
 */
fun Ticket.getPassengerLabel(): String {
    val passengerDescription = this.getPassengerTypeEnum().let {
        val description: String = when (it) {
            PassengerType.ADULT -> Translation.specialTickets.adultPassengerLabel
            PassengerType.YOUNG -> Translation.specialTickets.youngPassengerLabel
            PassengerType.CHILD -> Translation.specialTickets.childPassengerLabel
            PassengerType.SENIOR -> Translation.specialTickets.seniorPassengerLabel
            PassengerType.HANDICAPPED -> Translation.specialTickets.handicappedPassengerLabel
            PassengerType.DOG -> Translation.specialTickets.dogPassengerLabel
            PassengerType.BIKE -> Translation.specialTickets.bikePassengerLabel
            PassengerType.GROUP -> Translation.specialTickets.groupPassengerLabel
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

/**
 * For a DSB add-on on a relation journey, the label is the start and end zones joined by an arrow,
 * with spaces removed inside each zone. If either zone is missing, the result is an empty string
 * rather than the zone count. Every other ticket uses the journey's zone-count label, or an empty
 * string when there is no journey.
 */
private fun Ticket.getZoneLabel(): String {
    val journey = journey
    val label = if (isDSBAddon() && journey != null && journey.isRelation) {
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

/**
 * Ticket name with its first character upper-cased in the NStack language. A special ticket with a
 * product name returns that name unchanged.
 */
fun Ticket.getTicketDescriptionShort(): String {
    val description = getTicketName().replaceFirstChar { it.titlecase(NStack.language) }

    return when (ticketType) {
        Ticket.Companion.TicketType.SpecialTicket -> specialTicket?.name?.let { it } ?: description
        else -> {
            description
        }
    }
}

/**
 * Description without the zone count. Most types show the name plus the passenger label, Zone
 * tickets show the passenger label alone, and None gives an empty string.
 */
fun Ticket.getTicketDescriptionNoZone(): String {
    val appendText = ""
    val description = getTicketName().replaceFirstChar { it.titlecase(NStack.language) }

    return when (ticketType) {
        Ticket.Companion.TicketType.CityPassPlus, Ticket.Companion.TicketType.CityPass -> {
            // The large or small label is chosen by a case-sensitive "Plus" in the type.
            val descriptionCity = if (type.contains("Plus")) {
                Translation.citypassconfig.cityPassLargeLabel
            } else {
                Translation.citypassconfig.cityPassSmallLabel
            }
            // Takes the first of 24, 48, 72, 96 and 120 found in the type, or empty otherwise,
            // which leaves two spaces in the result. Example: "CityPassPlus48" gives the large
            // label, then " 48 ", then the passenger label.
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
            // Event tickets with large or small in their type use the translated name, and other
            // events show the raw type string.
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

/**
 * Translated base name for each type. Passing useSpecialTicketName = false forces the generic
 * special-ticket label even when a product name exists. An event type containing both large and
 * small gets the large label.
 */
fun Ticket.getTicketName(useSpecialTicketName: Boolean = true): String {
    return when (ticketType) {
        Ticket.Companion.TicketType.CityPass -> Translation.citypassconfig.cityPassSmallLabel
        Ticket.Companion.TicketType.CityPassPlus -> Translation.citypassconfig.cityPassLargeLabel
        Ticket.Companion.TicketType.CityPassExtra -> Translation.citypassconfig.cityPassXLLabel
        Ticket.Companion.TicketType.CityPassWest -> Translation.citypassconfig.cityPassWestLabel
        Ticket.Companion.TicketType.CityPassSouth -> Translation.citypassconfig.cityPassSouthLabel
        Ticket.Companion.TicketType.SpecialTicket -> {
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
                type.contains("large", true) -> Translation.ticketdescription.eventLarge
                type.contains("small", true) -> Translation.ticketdescription.eventSmall
                else -> this.type
            }
        }
        Ticket.Companion.TicketType.InternshipCard -> Translation.ticketdescription.praktikCard
        Ticket.Companion.TicketType.None -> ""
    }
}

/**
 * Joins name, passenger and detail with " | ". Which parts appear depends on the type: the zone
 * count for zone-based types, the day count for CityPass and CityPassPlus, the passenger only for
 * some types, and the name alone for bicycles. withPassenger = false drops only the passenger
 * part. Example: a zone ticket for an adult over 3 zones gives the name, " | ", the adult label, "
 * | ", then 3 and the zones word.
 */
fun Ticket.getTicketDescription(withPassenger: Boolean = true): String {
    // Zone label only when the journey has at least one zone. No journey counts as 0, so the label
    // is left out.
    fun Ticket.getZoneLabelWithCheck(): String? {
        return if ((journey?.zoneCount ?: 0) > 0) this.getZoneLabel() else null
    }

    // Null and empty labels are both skipped, so no dangling separator appears. getTicketName is
    // called with its default, so special tickets show their product name.
    fun prepareText(
        withPassenger: Boolean = true,
        passengerLabel: String? = null,
        detailLabel: String? = null
    ): String {
        val append = if (detailLabel != null) {
            if (detailLabel.isNotEmpty()) " | $detailLabel" else ""
        } else ""
        val passenger = if (passengerLabel != null) {
            val shouldShow = passengerLabel.isNotEmpty() && withPassenger
            if (shouldShow) " | $passengerLabel" else ""
        } else ""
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
            // Same day-count rule as getTicketDescriptionNoZone. When no count is found the detail
            // is empty and is left out.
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

/**
 * Upper-cased commuter20 label, a dash, then the zone label and the passenger label.
 */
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

/**
 * Uses getValidityType at the current app time, so a refunded or cancelled ticket never counts,
 * even inside its dates.
 */
fun Ticket.isValidOrNotYetValid(): Boolean {
    val validityType = getValidityType()

    return validityType == Ticket.Companion.ValidityType.Valid ||
        validityType == Ticket.Companion.ValidityType.NotYetValid
}

fun Ticket.isYouthCardOrInternship(): Boolean {
    val ticketType = ticketType
    return ticketType == Ticket.Companion.TicketType.YouthCard || ticketType == Ticket.Companion.TicketType.InternshipCard
}

/**
 * True strictly inside the latest travel day, with no grace time after its end, unlike inTravelDay
 * in getValidityType. Returns false when there is no travel day. The status helpers below use it
 * to treat refunded tickets as valid.
 */
fun Ticket.isTravelDayActive(
    now: LocalDateTime = AppTime.nowDateTimeJava(),
): Boolean {
    val travelDayValidTo = travelDayValidTo ?: return false
    return now.isAfter(travelDayValidFrom?.toLocalDateTime()) && now.isBefore(travelDayValidTo.toLocalDateTime())
}

/**
 * True only when the journey type equals relation ignoring case. A null type gives false.
 */
val Journey.isRelation: Boolean
    get() {
        return type?.lowercase()?.contentEquals("relation") == true
    }

/**
 * The singular zone word is used only for exactly one zone; any other count, 0 included, uses the
 * plural.
 */
fun Journey.getZoneLabel(): String {
    return if (zoneCount == 1)
        "$zoneCount ${Translation.ticketdescription.zone}"
    else
        "$zoneCount ${Translation.ticketdescription.zones}"
}

/**
 * Status text for the ticket's current validity. A refunded ticket reads as valid while its travel
 * day is active. Commute20Inactive reads as not yet valid, and ReadyForPurchase as an empty
 * string.
 */
fun Ticket.getValidityStatusTextByType(): String {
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
        Ticket.Companion.ValidityType.Commute20Inactive -> Translation.ticketdetailticketinfo.statusNotYetValid
        Ticket.Companion.ValidityType.TravelDayExpired -> Translation.ticketdetailticket.expiredLabel
        Ticket.Companion.ValidityType.Cancelled -> Translation.ticketdetailticket.invalidLabel
        Ticket.Companion.ValidityType.ReadyForPurchase -> ""
    }
}

/**
 * Validity line for a given state. Valid shows the valid prefix plus a countdown, using the
 * Commuter20 countdown for that type. NotYetValid shows the start date. Invalid and
 * Commute20Inactive fall through to the invalid label.
 */
fun Ticket.getValidityText(validityType: Ticket.Companion.ValidityType): String {
    fun getValidityTextForValidTicket(type: Ticket.Companion.TicketType): String {
        return if (type == Ticket.Companion.TicketType.Commuter20) "${this.timeoutPrefix} ${this.getTimeoutStringCommuter20()}" else "${this.timeoutPrefix} ${this.getTimeoutString()}"
    }
    val ticketType = this.ticketType
    return when (validityType) {
        Ticket.Companion.ValidityType.ReadyForPurchase -> {
            // Internship cards read as ready to activate, and youth cards as ready for purchase.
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
            // A refunded ticket with an active travel day still shows the countdown, the same case
            // that isRefundedCommuter20WithActiveDay detects.
            if (this.isTravelDayActive()) getValidityTextForValidTicket(ticketType) else
                Translation.tickethome.refundedLabel.uppercase()
        }
        Ticket.Companion.ValidityType.TravelDayExpired, Ticket.Companion.ValidityType.Cancelled -> {
            Translation.tickethome.expiredLabel.uppercase()
        }
        else -> {
            Translation.tickethome.invalidLabel.uppercase()
        }
    }
}

/**
 * Status dot drawable: valid, pending or invalid. Refunded shows the valid dot only while a travel
 * day is active. The default argument computes validity at the current app time.
 */
@DrawableRes
fun Ticket.getValidityDrawableIdForStatus(validityType: Ticket.Companion.ValidityType = this.getValidityType()): Int {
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
    // The default argument runs getValidityType at the app clock unless a value is passed in.
    return validity == Ticket.Companion.ValidityType.Refunded && isTravelDayActive()
}

/**
 * Short journey line. Relation and DSB add-on tickets show "start -> end" when both search points
 * are known, and the zone count otherwise. Zone-based types show the zone count, special tickets
 * show the product name, and city passes, company and business cards, events and None show
 * nothing.
 */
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
        // Commuter20 appends getPassengerType, so its passenger is shown with the ticket-config
        // labels rather than the special-ticket ones.
        Ticket.Companion.TicketType.Commuter20 -> {
            "${getZoneCountSafe()} ${this.getPassengerType()}"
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

/**
 * First and last zone number of a city pass type: small 1-4, large 1-99, XL 1-299, west 101-199
 * and south 201-299.
 */
fun Ticket.Companion.TicketType.getCityPassStartZone(): Int = when (this) {
    Ticket.Companion.TicketType.CityPassWest -> 101
    Ticket.Companion.TicketType.CityPassSouth -> 201
    else -> 1
}

/**
 * Any type not listed, CityPassExtra and CityPassSouth included, ends at 299. Likewise,
 * getCityPassStartZone gives 1 to every type except the west and south passes.
 */
fun Ticket.Companion.TicketType.getCityPassEndZone(): Int = when (this) {
    Ticket.Companion.TicketType.CityPass -> 4
    Ticket.Companion.TicketType.CityPassPlus -> 99
    Ticket.Companion.TicketType.CityPassWest -> 199
    else -> 299
}
