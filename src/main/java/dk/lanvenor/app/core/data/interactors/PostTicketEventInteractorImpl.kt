/*
 * Posts a ticket event for an order to the Api and logs any failure instead of rethrowing it.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.network.Api
import timber.log.Timber

class PostTicketEventInteractorImpl(val api: Api) : PostTicketEventInteractor,
    BaseInteractor<PostTicketEventInteractor.Input>() {

    override suspend fun execute(arg: PostTicketEventInteractor.Input) {
        try {
            // The event type travels as a one-entry map under the key EventType, e.g. type 2 gives
            // {EventType=2}.
            api.ticketEvent(arg.customerId, arg.orderId, hashMapOf("EventType" to arg.type))
        } catch (err: Throwable) {
            Timber.e(err)
        }
    }

}
