/*
 * Contract for loading orders; its input picks active orders only or whether rebate requests are
 * included.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.Order

interface GetOrdersInteractor : ResultInteractor<GetOrdersInteractor.Input, List<Order>> {
    data class Input(var activeOnly: Boolean, val showRebateRequest: Boolean = false)
}
