/*
 * Screen state with one value per tab and a loading flag; the all-default instance serves as the
 * initial value.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.compose.runtime.Immutable

@Immutable
data class MyTicketsState(
    val activeTabState: MyTicketsTabState.ActiveOrdersTabState = MyTicketsTabState.ActiveOrdersTabState(),
    val invalidTabState: MyTicketsTabState.InvalidOrdersTabState = MyTicketsTabState.InvalidOrdersTabState(),
    val isLoading: Boolean = false
)
