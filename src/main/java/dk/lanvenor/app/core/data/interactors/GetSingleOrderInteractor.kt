/*
 * Contract for fetching one order by id, with the order collapsed by default.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.Order

interface GetSingleOrderInteractor : ResultInteractor<GetSingleOrderInteractor.Input, Order> {
    data class Input(var orderId: String, var collapsed: Boolean = true)
}
