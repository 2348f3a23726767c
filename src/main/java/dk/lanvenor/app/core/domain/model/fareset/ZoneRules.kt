/*
 * Holds the zone ticket rules decoded from fare-set data, mapping its PascalCase keys onto Kotlin
 * properties, and exposes them through the SingleTicketCommonRules interface. Several fields stay
 * private and reach callers only through the overrides and helper functions, which supply
 * fallbacks where the input left values out.
 */
package dk.lanvenor.app.core.domain.model.fareset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default value must be present in the input, or decoding fails; the nullable
 * ones with a null default may be omitted.
 */
@Serializable
data class ZoneRules(

    @SerialName("SellZoneTicket")
    private val sellZoneTicket: Boolean? = null,
    @SerialName("MinimumZones")
    val minimumZones: Int,
    @SerialName("MaximumZones")
    val maximumZones: Int,
    @SerialName("ChildPrices")
    val childZonePrices: Map<String, Int>? = null,
    @SerialName("AdultPrices")
    val adultZonePrices: Map<String, Int>? = null,
    @SerialName("SeniorPrices")
    val seniorZonePrices: Map<String, Int>? = null,

    @SerialName("TimeValidity")
    private val timeValidity: Map<String, Int>? = null,
    @SerialName("TransportType")
    private val transportType: String? = null,
    @SerialName("AllowedStartZone")
    val allowedStartZone: Boolean,
    @SerialName("CanIncludeDsb1InRegionalTrain")
    val canIncludeDsb1InRegionalTrain: Boolean,
    @SerialName("CanIncludeDsb1InICTrain")
    private val canIncludeDsb1InICTrain: Boolean,
    @SerialName("AllowedMultiplePassengersOnSameTicket")
    private val allowedMultiplePassengersOnSameTicket: Boolean,
    @SerialName("MaximumPassengersSameTicket")
    val maximumPassengersSameTicket: Int,
    @SerialName("AllowFutureDepartureDate")
    val allowFutureDepartureDate: Boolean,
    @SerialName("PresalePeriod")
    val presalePeriod: Int,
    @SerialName("AddOnTicketDsb1RegionalTrain")
    private val addOnTicketDsb1RegionalTrain: Boolean? = null,
    @SerialName("AddOnTicketDsb1ICTrain")
    private val addOnTicketDsb1ICTrain: Boolean? = null,
    @SerialName("ValidityArea")
    private val validityArea: String? = null,
    @SerialName("SellMetro")
    private val sellMetro: Boolean,
    @SerialName("CanBuyChildTicket")
    val canBuyChildTicket: Boolean,
    @SerialName("CanBuyAdultTicket")
    val canBuyAdultTicket: Boolean,
    @SerialName("CanBuyPensionerTicket")
    val canBuyPensionerTicket: Boolean,
) : SingleTicketCommonRules, java.io.Serializable {
    override val cPresalePeriod: Int get() = presalePeriod

    override val isChildTicketAllowed: Boolean get() = canBuyChildTicket

    override val isAdultTicketAllowed: Boolean get() = canBuyAdultTicket

    override val isSeniorTicketAllowed: Boolean get() = canBuyPensionerTicket

    // No field backs this, so young tickets are always reported as unavailable.
    override val isYoungTicketAllowed: Boolean get() = false

    override fun allowPresale() = allowFutureDepartureDate

    // Only an explicit false disables zone tickets; a missing value (null) or true both give true.
    fun canSellZoneTicket(): Boolean = sellZoneTicket == null || sellZoneTicket != false

    // The map is keyed by the zone count as text, so 3 zones is looked up as "3"; a missing map or
    // missing key yields 0.
    fun getTimeValidity(numberOfZones: String): Int = timeValidity?.get(numberOfZones) ?: 0
}
