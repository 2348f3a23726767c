/*
 * Links the buy-again screen to navigation and its view models. It merges the rows and the loading
 * signal into one BuyAgainState stream. It sends a tapped order either to the more-tickets flow or
 * to ticket renewal. Errors while handling a tap are logged and not rethrown.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.loadingFlow
import androidx.navigation.NavController

import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.features.deeplinks.DeeplinkViewModel
import dk.lanvenor.app.features.main.map.MapOperationViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import timber.log.Timber

class BuyAgainCoordinator(
    scope: CoroutineScope,
    private val navController: NavController,
    private val viewModel: BuyAgainViewModel,
    private val deeplinkViewModel: DeeplinkViewModel,
    private val mapOperationViewModel: MapOperationViewModel
) {
    /**
     * combine waits until both sources have emitted once, then emits a new state whenever either
     * one changes.
     */
    val buyAgainStateFlow: Flow<BuyAgainState> = combine(
        viewModel.rowData,
        viewModel.loadingFlow
    ) { rowData, isLoading ->
        BuyAgainState(
            rowDataList = rowData,
            isLoading = isLoading,
        )
    }

    fun navigateBack() {
        navController.safeNavigateUp()
    }

    fun onRowClicked(order: Order) {
        try {
            // Only the order's first ticket is used; an order with no tickets throws here and ends
            // as a logged warning.
            val ticket = order.tickets.firstOrNull() ?: throw IllegalStateException("Ticket is null")
            val ticketConfig = viewModel.getTicketConfig(order)
            Timber.d("TicketConfig for buy again: $ticketConfig")
            when {
                // Special tickets open the more-tickets screen with their config; all other
                // tickets renew through the deeplink view model with isBuyAgain set.
                ticket.isSpecialTicket() -> {
                    navController.navigate(
                        NavGraphLandingDirections.actionShowMoreTicketsFlowFragment(ticket = ticket, ticketConfig = ticketConfig))
                }
                else -> {
                    val myLocation = mapOperationViewModel.myLocation.value as LatLong?
                    deeplinkViewModel.renewTicket(ticket = ticket, ticketConfig = ticketConfig, myLocation, isBuyAgain = true)
                }
            }
        } catch (tr: Throwable) {
            Timber.w("onRowClicked error ${tr.message}")
        }
    }
}

@Composable
fun rememberBuyAgainCoordinator(
    model: BuyAgainViewModel = hiltViewModel(),
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
    deeplinkViewModel: DeeplinkViewModel,
    mapOperationViewModel: MapOperationViewModel
) = remember(model, navController, scope) {
    BuyAgainCoordinator(scope, navController, model, deeplinkViewModel, mapOperationViewModel)
}
