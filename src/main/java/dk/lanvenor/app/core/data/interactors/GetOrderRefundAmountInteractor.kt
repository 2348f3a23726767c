/*
 * Contract for fetching the refund amount, as an Int, of one customer's order.
 */
package dk.lanvenor.app.core.data.interactors

interface GetOrderRefundAmountInteractor :
    ResultInteractor<GetOrderRefundAmountInteractor.Input, Int> {

    data class Input(
        val customerId: String,
        val orderId: String
    )
}
