/*
 * Lays out the tickets of every order from top to bottom, each as a SmallTicketItem followed by a
 * divider line, and forwards clicks to the caller's callbacks.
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
fun ActiveOrders(
    orders: List<Order>,
    modifier: Modifier = Modifier,
    onTicketClick: (ticket: Ticket, isYouthCardRebate: Boolean) -> Unit,
    onValidityTypeChanged: () -> Unit,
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

                SmallTicketItem(ticket,
                    onClick = { onTicketClick(ticket, true) },
                    onValidityTypeChanged = onValidityTypeChanged,
                    // Subscription action is only offered for active subscriptions
                    onSubscriptionClick = if (order.isSubscriptionActive) onSubscriptionClick else null)

                // A divider follows every ticket, including the last one, so an order with three
                // tickets gets three dividers.
                AppDividerLine()
            }

        }
    }
}
