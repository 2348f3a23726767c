/*
 * Decodes an order's state and its paid, refunded and remaining amounts, and can also be
 * Java-serialized.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderStatus(
    @SerialName("State")
    val state: State,
    @SerialName("PaidAmount")
    val paidAmount: Int,
    @SerialName("RefundedAmount")
    val refundedAmount: Int,
    @SerialName("RemainingAmount")
    private val remainingAmount: Int
) : java.io.Serializable {

    /**
     * Entries are decoded by their serial names "0" to "5", not by the private value.
     */
    @Suppress("unused")
    enum class State(private val value: Int) {
        STUB(-1), @SerialName("0") ORDERED(0), @SerialName("1") RESERVED(1),
        @SerialName("2") PAID(2), @SerialName("3") REFUNDED(3),
        @SerialName("4") CANCELLED(4), @SerialName("5") DEACTIVATED(5)
    }
}
