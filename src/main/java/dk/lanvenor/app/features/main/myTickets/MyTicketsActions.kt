package dk.lanvenor.app.features.main.myTickets

/**
 * Only onSubscriptionLinkClicked may be left out; every other callback is required.
 */
data class MyTicketsActions(
    val onActivateCommuter20Click: ((ticketId: String) -> Unit),
    val onYouthCardRebateClick: ((ticketId: String) -> Unit),
    val onTicketClick: ((static: Boolean, ticketId: String) -> Unit),
    val onValidityTypeChanged: (() -> Unit),
    val onSubscriptionLinkClicked: (() -> Unit)? = null,
)
