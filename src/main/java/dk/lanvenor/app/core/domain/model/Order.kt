/*
 * Holds a purchase decoded from JSON whose PascalCase keys are mapped by SerialName, with the
 * purchase date parsed by DateDeserializer. Fields with defaults may be missing from the payload.
 * The subscription stays private and is read only through isSubscriptionActive.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateDeserializer
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id field has no SerialName, so it is read from the key "id" as written. Fields without
 * defaults must be present for decoding to succeed.
 */
@Serializable
data class Order(
    @SerialName("OrderStatus")
    val orderStatus: OrderStatus?,
    @SerialName("Tickets")
    val tickets: List<Ticket>,
    val id: String,
    @SerialName("CustomerAtPurchase")
    val customer: Customer?,
    @SerialName("PurchaseDate")
    @Serializable(with = DateDeserializer::class)
    val purchaseDate: Date,
    @SerialName("Price")
    val price: Int,
    @SerialName("TransactionNumber")
    val transactionNumber: String,
    @SerialName("CreditCard")
    val creditCard: CreditCard? = null,
    @SerialName("MobilePayTransactionNumber")
    val mobilePayNumber: String? = null,
    @SerialName("RebateRequests")
    val rebateRequests: List<YouthCardRebate>? = null,
    @SerialName("Subscription")
    private val orderSubscription: OrderSubscription? = null,
    @SerialName("IsImportedDsbYouthCard")
    val isImportedDsbYouthCard: Boolean = false,
) : java.io.Serializable {
  /**
   * This is false when no subscription was sent.
   */
  val isSubscriptionActive: Boolean get() = orderSubscription?.isActive ?: false
}
