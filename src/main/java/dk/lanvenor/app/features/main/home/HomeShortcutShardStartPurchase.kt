/*
 * Starts the youth card purchase with a rebate order built from the ticket.
 */
package dk.lanvenor.app.features.main.home

import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder

private class HomeShortcutShardStartPurchase(
    private val ticket: Ticket,
    private val shard: HomeShortcutShard
) : () -> Unit {
    override fun invoke() {
        // Converted even when mapActivity() is null; the result is then unused.
        val rebate =
            ConvertRebateRequestOrder.convertReadyToPurchaseTicketToRebate(ticket)
        shard.mapActivity()?.startYouthCardPurchase(rebateRequestOrder = rebate)
    }
}
