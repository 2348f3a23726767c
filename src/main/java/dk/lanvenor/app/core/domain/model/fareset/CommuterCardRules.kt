/*
 * Carries commuter card sale rules read through kotlinx.serialization, mapping each property to
 * the PascalCase key in its SerialName annotation, and narrows them to a CommuterCardFareset.
 * Implementing java.io.Serializable also lets an instance be stored or passed whole.
 */
package dk.lanvenor.app.core.domain.model.fareset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a null default may be absent from the input; every other property is required,
 * so decoding fails when its key is missing.
 */
@Serializable
data class CommuterCardRules(
    @SerialName("TransportType") val transportType: String? = null,
    @SerialName("AllowManualZonePicking") val allowManualZonePicking: Boolean,
    @SerialName("CanFreelyPickSecondZone") val canFreelyPickSecondZone: Boolean? = null,
    @SerialName("SellMetro") val sellMetro: Boolean,
    @SerialName("SellDsb1Regional") val sellDsb1Regional: Boolean? = null,
    @SerialName("SellDsb1Ic") val sellDsb1Ic: Boolean? = null,
    @SerialName("MinimumValidDays") val minimumValidDays: Int,
    @SerialName("MaximumValidDays") val maximumValidDays: Int,
    @SerialName("AllowSelfServiceRefund") val allowSelfServiceRefund: Boolean,
    @SerialName("DaysRemainingBeforeRenewalIsShown") val daysRemainingBeforeRenewalIsShown: Int,
    @SerialName("CanBuyAdultTicket") val canBuyAdultTicket: Boolean,
    @SerialName("CanBuyChildTicket") val canBuyChildTicket: Boolean,
    @SerialName("CanBuyPensionerTicket") val canBuyPensionerTicket: Boolean,
    @SerialName("SellCommuterFlex") val sellCommuterFlex: Boolean,
    @SerialName("SellCommuterSupplement") val sellCommuterSupplement: Boolean,
    @SerialName("PresalePeriod") val presalePeriod: Int,
    @SerialName("DaysAfter16Birthday") val daysAfter16Birthday: Int,
) : java.io.Serializable {
    /**
     * Copies only six rules, unchanged and unchecked; for example, a minimum of 30 and a maximum
     * of 10 pass through as given, while transport type, sell flags, refund and ticket-type rules
     * are dropped.
     */
    fun toCommuterCardFareset(): CommuterCardFareset =
        CommuterCardFareset(
            allowManualZonePicking = allowManualZonePicking,
            minimumValidDays = minimumValidDays,
            maximumValidDays = maximumValidDays,
            sellCommuterFlex = sellCommuterFlex,
            presalePeriod = presalePeriod,
            daysAfter16Birthday = daysAfter16Birthday
        )
}
