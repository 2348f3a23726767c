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

/**
 * Decoded from the server's JSON with kotlinx serialization, and also java.io.Serializable. Every
 * Date field goes through DateDeserializer.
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

    companion object {
        /**
         * Wire values are the strings "0" to "7". Stub has no SerialName, so it is encoded by its
         * own name. Only Expired, Refunded and Cancelled carry a label, and it is read from
         * Translation when this enum is first used.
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

    val nonReimbursedTravelDays: List<TicketHistoryEvent>
        get() {
            // Event type 27 is a travel day, 26 a reimbursed travel day
            val travelDayEvents =
                    ticketHistory
                            .filter { it.eventType == 27 }
            // This keeps the travel days that have no event 26 with exactly the same timestamp, so
            // it holds the days not reimbursed.
            val refundedTravelDays =
                    travelDayEvents.filterNot { travelDay ->
                                ticketHistory.any {
                                    it.eventType == 26 && it.timestamp == travelDay.timestamp
                                }
                            }
            return refundedTravelDays
        }

    // Start of the latest travel day that was not reimbursed. It is null when there is no such
    // day.
    val travelDayValidFrom: Date?
        get() =
                this.nonReimbursedTravelDays
                        .maxByOrNull { it.timestamp }
                        ?.timestamp

    val travelDayValidTo: Date?
        get() =
                this.nonReimbursedTravelDays
                        .maxByOrNull { it.timestamp }
                        ?.timestamp?.let {
                            // hour > 3 means 04:00 or later. A day started at 10:15 on day D is
                            // valid to D+1 03:59:59. A day started at 03:30 is valid to D
                            // 03:59:59.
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

    // Both DSB1RE and DSB1Extension types map to AddonREFirst.
    fun isDSBAddon(): Boolean {
        return ticketType == TicketType.AddonREFirst || ticketType == TicketType.AddonICFirst
    }

    fun isSpecialTicket(): Boolean {
        return specialTicket != null
    }

    // "h", "g" and "d" get a label only on special tickets. An unknown code gives an empty string.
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

    // Any code not listed, including an empty passenger, maps to BIKE.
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

    val ticketType: TicketType
        get() =
                when {
                    // Longer prefixes must come first. startsWith("CityPassPlus") also matches
                    // CityPassPlusExtra, Vest and Syd, and "CityPass" matches all of them.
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
                    // These are substring checks, so any type containing "Zone" becomes Zone, even
                    // if it also contains "Extension".
                    type.contains("Zone", true) -> {
                        TicketType.Zone
                    }
                    type.contains("Relation", true) -> {
                        TicketType.Relation
                    }
                    // These need an exact match, ignoring case. "CommuterFlex" does not reach the
                    // contains checks below as Commuter.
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
                    // This must stay after DSB1Extension, which also contains "Extension".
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

    @Suppress("ComplexCondition")
    fun getValidityType(now: LocalDateTime = AppTime.nowDateTimeJava()): ValidityType {
        // Status checks come before any date check, so a refunded, cancelled or deactivated ticket
        // keeps that result whatever its dates are.
        if (isRefunded(this)) {
            return ValidityType.Refunded
        }

        if (isCancelled(this)) {
            return ValidityType.Cancelled
        }

        if (isDeactivated(this)) {
            return ValidityType.Invalid
        }

        // A stub youth or internship card is ReadyForPurchase regardless of validFrom and validTo.
        if (this.isReadyForPurchaseForYouthCard()) {
            return ValidityType.ReadyForPurchase
        }

        val ticketType = this.ticketType
        val validFrom = this.validFrom.toLocalDateTime()
        val validTo = this.validTo.toLocalDateTime()
        // Both bounds are inclusive.
        val inValidRange = now >= validFrom && now <= validTo

        // Commuter 20
        if (ticketType == TicketType.Commuter20) {
            // The travel day stays in use for this long after travelDayValidTo. With 2 hours, a
            // day ending at 03:59:59 counts until 05:59:59.
            val graceTime =
                    if (AppTime.nextMorningOverride) Duration.ofSeconds(20) else Duration.ofHours(2)
            // With no count from the server, days are treated as unlimited, so the count never
            // makes the ticket Expired.
            val remainingDays = this.remainingTravelDays ?: Int.MAX_VALUE
            // True only when now is strictly after the travel day start and before its end plus
            // the grace time.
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

            // The order of these checks decides the result. The validFrom and validTo bounds win
            // over any travel day state.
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
                // This covers the time from the travel day start until travelDayValidTo.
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

            // Reached only when now equals validFrom exactly and days remain.
            return ValidityType.Invalid
        }

        // Not yet valid
        if (validFrom.isAfter(now)) {
            // The bounds for non-Commuter20 tickets are inclusive, the same as inValidRange.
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

    // This uses the same inclusive range as getValidityType, but ignores status and ticket type.
    fun isInValidTime(): Boolean {
        val nowDateTime = AppTime.nowDateTimeJava()
        val validFrom = this.validFrom.toLocalDateTime()
        val validTo = this.validTo.toLocalDateTime()

        return (validFrom <= nowDateTime && nowDateTime <= validTo)
    }

    // A youth or internship card still in stub status can be bought
    private fun isReadyForPurchaseForYouthCard(): Boolean {
        // Only the Stub status qualifies.
        return this.status == Status.Stub && this.isYouthCardOrInternship()
    }
}
