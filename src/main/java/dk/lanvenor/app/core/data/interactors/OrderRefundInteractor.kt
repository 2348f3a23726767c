/*
 * Refund input holding customer and order ids; result type is Int.
 */
package dk.lanvenor.app.core.data.interactors

interface OrderRefundInteractor : ResultInteractor<OrderRefundInteractor.Input, Int> {
    data class Input(
        val customerId: String,
        val orderId: String,
    )
}
