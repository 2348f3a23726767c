/*
 * Models a special-ticket product decoded from JSON whose PascalCase keys map to camelCase
 * properties through @SerialName. It also implements java.io.Serializable, so Java serialization
 * of an instance needs every nested type to be java.io.Serializable too.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields without a default, such as bannerUri, need their keys present unless the Json
 * configuration relaxes this. The last two fields default to null when absent. validityPeriod and
 * usagePeriods are var constructor properties, so reassigning them changes equals and hashCode.
 */
@Serializable
data class SpecialTicketProduct(
    @SerialName(value = "BannerUri") val bannerUri: String?,
    @SerialName(value = "Categories") val categories: List<SpecialTicketCategory>,
    @SerialName(value = "Description") val description: String,
    @SerialName(value = "Id") val id: String,
    @SerialName(value = "Name") val name: String,
    @SerialName(value = "Prices") val prices: SpecialTicketPrices,
    @SerialName(value = "PricingOptions") val pricingOptions: List<PricingOption>,
    @SerialName(value = "PTO") val pto: String,
    @SerialName(value ="SelfServiceRefundDaysInAdvance") val selfServiceRefundDaysInAdvance: Int?,
    @SerialName(value = "Zones") val validZones: List<Int>,
    @SerialName(value = "ValidityText") val validityText: String,
    @SerialName(value = "Validity") var validityPeriod: SpecialTicketValidityPeriod,
    @SerialName(value = "UsagePeriods") var usagePeriods: List<SpecialTicketUsagePeriod>,
    @SerialName(value = "DoesIncludeMetro") val isIncludingMetro: Boolean? = null,
    @SerialName(value = "IsDiscountAvailable") val isDiscountAvailable: Boolean? = null,
): java.io.Serializable {
    // Serialized, but kept out of equals, hashCode and toString
    var formattedDescription: String? = null
    /**
     * Defaults to null, so payloads lacking this key still decode. copy() rebuilds only
     * constructor properties, so a copied product has both formatted fields reset to null.
     */
    var formattedValidityText: String? = null
}
