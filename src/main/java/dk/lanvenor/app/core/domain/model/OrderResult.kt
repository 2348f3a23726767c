/*
 * Holds the result of placing an order, decoded with kotlinx.serialization from the JSON keys
 * given in @SerialName. It also implements java.io.Serializable, so it can be passed as a
 * Java-serializable value.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only card, reepayId and reepayUrl have null defaults, so only they may be missing from the input
 * under default Json settings.
 */
@Serializable
data class OrderResult(
    val amount: String,
    private val currency: String,

    @SerialName("TransactionNumber")
    private val transactionNumber: String,

    @SerialName("orderID")
    val orderId: String,

    @SerialName("merchantID")
    private val merchantId: String?,

    @SerialName("CreditCard")
    var card: CreditCard? = null,

    @SerialName("MobilePayPaymentId")
    private val mobilePaymentId: String?,

    @SerialName("MobilePayPaymentURL")
    val mobilePayUri: String?,

    @SerialName("ReepayPaymentId")
    private val reepayId: String? = null,

    @SerialName("ReepayPaymentURL")
    val reepayUrl: String? = null
) : java.io.Serializable
