/*
 * Turns user actions on the my-tickets screen into navigation and view-model calls, and builds one
 * combined screen state. The init block collects the view model's requests to open a ticket in the
 * given scope, so that collection lasts as long as the scope does. The YouthCard rebate and
 * subscription handlers first check the force-update flag and show the dialog instead of
 * navigating when it is set.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.lifecycle.loadingFlow
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.features.main.purchase.PurchaseFlowFragmentArgs
import dk.rejsekort.rejsebillet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class MyTicketsCoordinator(
    private val viewModel: MyTicketsViewModel,
    private val navController: NavController,
    scope: CoroutineScope,
) {

    init {
        viewModel
            .openTicketFlow
            .onEach {
                // An IllegalStateException thrown while opening a ticket is logged here. If it
                // were not caught, it would cancel the launchIn collection, and later open
                // requests would be lost.
                try {
                    // Tickets from this flow are always opened as active, so the destination gets
                    // the order value "active" and not the ticket's orderId.
                    openTicket(it, isActive = true)
                } catch (e: IllegalStateException) {
                    Timber.e("Couldn't open ticket: \n$it")
                }
            }
            .launchIn(scope)
    }

    fun onActivateCommuter20Click(ticket: Ticket) {
        navController
            .safeNavigate(
                MyTicketsFlowFragmentDirections.showCommuter20ActivationActivity(ticket)
            )
    }

    fun onYouthCardRebateClick(ticket: Ticket) {
        // A pending forced update blocks this navigation, and the same check guards
        // onSubscriptionLinkClicked.
        if (viewModel.isForceUpdateEnabled) {
            viewModel.showForceUpdateDialog()
            return
        }

        // runCatching stops a failing navigate call from reaching the click caller.
        navController
            .runCatching {
                // The ticket is sent to the purchase flow as its renew argument, packed into a
                // Bundle by the args class.
                val bundle = PurchaseFlowFragmentArgs(renew = ticket).toBundle()

                navigate(
                    R.id.purchaseFlowFragment, bundle
                )
            }.onFailure {
                it.message
            }
    }

    fun openTicket(ticket: Ticket, isActive: Boolean) {
        with(navController) {
            // order is "active" for active tickets and the ticket's orderId otherwise.
            safeNavigate(
                MyTicketsFlowFragmentDirections
                    .showSingleTicket(
                        order = if (isActive) "active" else ticket.orderId,
                        ticket = ticket.id,
                        showPurchaseAnim = false
                    )
            )
        }
    }

    fun navigateBack() {
        navController.safeNavigateUp()
    }

    fun onValidityTypeChanged() {
        Timber.i("onValidityTypeChanged")
        // This reload passes force = false, while the fragment's onStart and reload event pass
        // true.
        viewModel.getAllOrders(force = false)
    }

    fun onSubscriptionLinkClicked() {
        if (viewModel.isForceUpdateEnabled) {
            viewModel.showForceUpdateDialog()
            return
        }

        navController.runCatching {
            navigate(MyTicketsFlowFragmentDirections.showCardSubscriptionActivity())
        }.onFailure {
            Timber.w("showCardSubscriptionActivity error: ${it.message}")
        }
    }

    /**
     * combine emits only after all four flows have produced a value, and then again whenever any
     * of them changes. Pending orders go into the active tab together with active orders, and
     * inactive orders fill the invalid tab.
     */
    val myTicketsStateFlow: Flow<MyTicketsState> =
        combine(
            viewModel.activeOrdersFlow,
            viewModel.pendingOrdersFlow,
            viewModel.inactiveOrdersFlow,
            viewModel.loadingFlow
        ) { activeList, pendingList, invalidList, loadingScreen ->
            val activeOrdersTabState = MyTicketsTabState.ActiveOrdersTabState(activeList, pendingList)
            val invalidOrdersTabState = MyTicketsTabState.InvalidOrdersTabState(invalidList)
            MyTicketsState(activeOrdersTabState, invalidOrdersTabState, loadingScreen)
        }
}
