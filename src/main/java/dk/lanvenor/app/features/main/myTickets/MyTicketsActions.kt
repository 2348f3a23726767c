/*
 * Groups the ticket screen's callbacks; the subscription link callback is optional and defaults to
 * null.
 */
package dk.lanvenor.app.features.main.myTickets

import dk.lanvenor.app.core.domain.model.Ticket

data class MyTicketsActions(
    val onActivateCommuter20Click: ((ticket: Ticket) -> Unit),
    val onYouthCardRebateClick: ((ticket: Ticket) -> Unit),
    val onTicketClick: ((ticket: Ticket, isActive: Boolean) -> Unit),
    val onValidityTypeChanged: (() -> Unit),
    val onSubscriptionLinkClicked: (() -> Unit)? = null,
)
