/*
 * Renders every ticket of each given order as a SmallTicketItem in one top-aligned column, with a
 * divider after each ticket. Ticket clicks are always reported with validity false. The
 * subscription callback is passed only for orders whose subscription is active.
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

@Composable
internal fun InvalidOrders(
    orders: List<Order>,
    modifier: Modifier = Modifier,
    onTicketClick: (ticket: Ticket, valid: Boolean) -> Unit,
    onSubscriptionClick: (() -> Unit)?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        orders.forEach { order ->
            val tickets = remember(order) { order.tickets }

            tickets.forEach { ticket ->
                SmallTicketItem(
                    ticket = ticket,
                    onClick = { onTicketClick(ticket, false) },
                    onValidityTypeChanged = {},
                    onSubscriptionClick = onSubscriptionClick?.takeIf { order.isSubscriptionActive }
                )
                AppDividerLine()
            }
        }
    }
}
