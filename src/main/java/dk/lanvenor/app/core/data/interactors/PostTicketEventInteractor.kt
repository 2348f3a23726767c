/*
 * Declares the input for a ticket event: the customer, the order and an integer event type.
 */
package dk.lanvenor.app.core.data.interactors

interface PostTicketEventInteractor: Interactor<PostTicketEventInteractor.Input> {

    data class Input(val customerId: String,
                     val orderId: String,
                     val type: Int)
}
