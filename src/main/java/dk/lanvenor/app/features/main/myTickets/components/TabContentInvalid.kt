/*
 * Renders the expired-tickets tab as one lazy list: a large title, an empty-state block and the
 * invalid orders. Callbacks come from LocalMyTicketsActions, and the tab state decides what is
 * visible.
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
fun TabContentInvalid(
    inputState: MyTicketsTabState.InvalidOrdersTabState
) {
    val actions = LocalMyTicketsActions.current
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        contentPadding = ContentPadding
    ) {
        header(headerText = Translation.myTicketsTab.expired, fontSize = 32.sp)
        // The empty view follows showEmptyView, not whether invalidOrders is empty, so the state
        // must keep both consistent.
        emptyOrders(
            header = Translation.myTicketsTab.noTickets,
            visible = inputState.showEmptyView
        )
        // The item under the fixed key stays in the list even with no orders; only its content
        // animates in or out.
        item(key = "invalidOrders") {
            AnimatedVisibility(visible = inputState.invalidOrders.isNotEmpty()) {
                InvalidOrders(
                    orders = inputState.invalidOrders,
                    onTicketClick = actions.onTicketClick,
                    onSubscriptionClick = actions.onSubscriptionLinkClicked
                )
            }
        }
    }
}
