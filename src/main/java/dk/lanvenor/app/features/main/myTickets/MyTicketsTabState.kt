/*
 * Models each My Tickets tab as a sealed subclass holding its own order lists, and each subclass
 * decides from those lists whether its empty view shows.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.compose.runtime.Immutable
import dk.lanvenor.app.core.domain.model.Order

sealed class MyTicketsTabState {
    @Immutable
    data class ActiveOrdersTabState(
        val activeOrders: List<Order> = emptyList(),
        val pendingOrders: List<Order> = emptyList(),
    ) : MyTicketsTabState() {
        /**
         * True only when both lists are empty, so a single pending order is enough to hide the
         * empty view.
         */
        val showEmptyView
            get() =
                activeOrders.isEmpty() && pendingOrders.isEmpty()

        /**
         * Prints only list sizes, for example "activeOrders: 2, pendingOrders: 0", never the order
         * contents.
         */
        override fun toString(): String {
            return "activeOrders: ${activeOrders.size}, " +
                    "pendingOrders: ${pendingOrders.size}"
        }
    }

    @Immutable
    data class InvalidOrdersTabState(
        val invalidOrders: List<Order> = emptyList(),
    ) : MyTicketsTabState() {
        val showEmptyView
            get() =
                invalidOrders.isEmpty()

        override fun toString(): String {
            return "invalidOrders: ${invalidOrders.size}"
        }
    }
}
