/*
 * Renders the active-tickets tab as one lazy list: a large title, an empty-state block, the active
 * orders, then the pending orders under their own smaller heading. All click and change callbacks
 * come from LocalMyTicketsActions, and every part's visibility is driven by the passed tab state.
 */
package dk.lanvenor.app.features.main.myTickets.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.modifiers.ContentPadding
import dk.lanvenor.app.features.main.myTickets.LocalMyTicketsActions
import dk.lanvenor.app.features.main.myTickets.MyTicketsTabState
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun TabContentActive(
    inputState: MyTicketsTabState.ActiveOrdersTabState
) {
    // ActiveOrders and PendingOrders get the same onTicketClick, onValidityTypeChanged and
    // onSubscriptionLinkClicked handlers, so a ticket behaves the same in either section.
    val actions = LocalMyTicketsActions.current
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        contentPadding = ContentPadding
    ) {
        header(headerText = Translation.myTicketsTab.myTickets, fontSize = 32.sp)
        // The empty view follows showEmptyView as given; the code does not compare it with the
        // order lists, so the state must keep the two in step.
        emptyOrders(
            header = Translation.myTicketsTab.noTickets,
            visible = inputState.showEmptyView
        )
        // The keyed item is always emitted and only its content is hidden, so AnimatedVisibility
        // can animate the orders in and out.
        item(key = "activeOrders") {
            AnimatedVisibility(visible = inputState.activeOrders.isNotEmpty()) {
                ActiveOrders(
                    orders = inputState.activeOrders,
                    onTicketClick = actions.onTicketClick,
                    onValidityTypeChanged = actions.onValidityTypeChanged,
                    onSubscriptionClick = actions.onSubscriptionLinkClicked
                )
            }
        }
        val showPending = inputState.pendingOrders.isNotEmpty()
        // Unlike the sections, this header is added or removed outright, with no animation,
        // whenever pendingOrders becomes empty or non-empty.
        if (showPending) {
            header(headerText = Translation.myTicketsTab.pendingTickets, fontSize = 16.sp)
        }
        item(key = "pendingOrders") {
            AnimatedVisibility(visible = showPending) {
                PendingOrders(
                    orders = inputState.pendingOrders,
                    onTicketClick = actions.onTicketClick,
                    onActivateClick = actions.onActivateCommuter20Click,
                    onYouthCardRebateClick = actions.onYouthCardRebateClick,
                    onValidityTypeChanged = actions.onValidityTypeChanged,
                    onSubscriptionClick = actions.onSubscriptionLinkClicked
                )
            }
        }
    }
}
