/*
 * Renders pending orders as one vertical column of ticket rows, walking orders in list order and
 * each order's tickets in turn. Commuter20 tickets get a dedicated row with an activate action,
 * while the rest use a general row whose click target and subscription action depend on the
 * ticket's state and its order. Callbacks pass straight through to the caller, and the only local
 * state is a remembered ticket list per order.
 */
package dk.lanvenor.app.features.main.myTickets.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.rejse.AppDividerLine
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.isYouthCardOrInternship

@Composable
fun PendingOrders(
    orders: List<Order>,
    modifier: Modifier = Modifier,
    onTicketClick: (Ticket, Boolean) -> Unit,
    onActivateClick: (Ticket) -> Unit,
    onYouthCardRebateClick: (Ticket) -> Unit,
    onValidityTypeChanged: () -> Unit,
    onSubscriptionClick: (() -> Unit)?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        orders.forEach { order ->
            val tickets = remember(order) { order.tickets }
            tickets.forEach { ticket ->
                if (ticket.ticketType == Ticket.Companion.TicketType.Commuter20) {
                    // Only this row receives onActivateClick.
                    SmallTicketItemCommuter20(
                        ticket = ticket,
                        onActivateClick = onActivateClick,
                        onTicketClick = { onTicketClick(ticket, true) },
                        onValidityTypeChanged = onValidityTypeChanged
                    )
                } else {
                    // The subscription callback reaches the row only when the order's subscription
                    // is active; otherwise the row gets null even if the caller supplied one.
                    SmallTicketItem(
                        ticket = ticket,
                        // Stub youth card / internship tickets open the rebate flow instead of the ticket
                        onClick = if (ticket.isYouthCardOrInternship() && ticket.status == Ticket.Companion.Status.Stub) {
                            { onYouthCardRebateClick(ticket) }
                        } else {
                            { onTicketClick(ticket, true) }
                        },
                        onValidityTypeChanged = onValidityTypeChanged,
                        onSubscriptionClick = onSubscriptionClick.takeIf { order.isSubscriptionActive }
                    )
                }
                // A divider follows every ticket, the last one included, while an empty order list
                // renders an empty column.
                AppDividerLine()
            }
        }
    }
}
