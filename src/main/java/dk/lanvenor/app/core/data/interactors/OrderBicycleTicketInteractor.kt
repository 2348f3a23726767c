/*
 * Declares the ticket-order contract: Input holds a customer, a payment choice and an amount, and
 * the result is an OrderResult.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult

interface OrderBicycleTicketInteractor :
    ResultInteractor<OrderBicycleTicketInteractor.Input, OrderResult> {
    data class Input(
        val customerId: String,
        val mobilePay: Boolean,
        var creditCard: CreditCard? = null,
        val amount: Int,
    )
}
