/*
 * Payment configuration read from JSON keys in PascalCase; the MobilePay merchant id and
 * marketing-consent purchase count are nullable.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentSettings(
    @SerialName("IsMobilePayEnabled") val isMobilePayEnabled: Boolean,
    @SerialName("MobilepayMerchantId") val mobilepayMerchantId: String?,
    @SerialName("RefundEnabled") val refundEnabledConfig: Boolean,
    @SerialName("MarketingConsentPurchaseCount") val marketingConsentPurchaseCount: Int?
) : java.io.Serializable
