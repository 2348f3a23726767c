/*
 * Contract for activating a travel day: customer and order ids in, a Ticket out.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.Ticket

interface ActivateTraveldayInteractor: ResultInteractor<ActivateTraveldayInteractor.Input, Ticket> {
    data class Input(
            var customerId: String,
            var orderId: String
    )
}
