/*
 * Connects the My Tickets screen to its coordinator. The coordinator's state flow is collected
 * into Compose state and its callbacks are wrapped in a MyTicketsActions object. Both are handed
 * to MyTicketsMainScreen inside AppTheme. State flows down as a value, and user events flow back
 * up through the action lambdas, each of which calls one coordinator method.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun MyTicketsRoute(
    myTicketsCoordinator: MyTicketsCoordinator,
) {
    // Collection is tied to the lifecycle, so updates arrive only while the owner is at least
    // STARTED; until the first emission the screen renders a default MyTicketsState with isLoading
    // false.
    val state by myTicketsCoordinator.myTicketsStateFlow.collectAsStateWithLifecycle(
        initialValue = MyTicketsState()
    )

    val actions = rememberMyTicketsActions(
        coordinator = myTicketsCoordinator
    )

    // System back is routed to the coordinator instead of the default back handling.
    BackHandler {
        myTicketsCoordinator.navigateBack()
    }

    AppTheme {
        ProvideMyTicketsActions(actions = actions) {
            MyTicketsMainScreen(
                state = state,
            )
        }
    }
}

@Composable
fun rememberMyTicketsActions(
    coordinator: MyTicketsCoordinator,
): MyTicketsActions {

    // Keyed on the coordinator, so the lambdas are rebuilt only when a different coordinator is
    // passed and the same actions instance survives recompositions.
    val actions = remember(coordinator) {
        MyTicketsActions(
            onActivateCommuter20Click = { ticket ->
                coordinator.onActivateCommuter20Click(
                    ticket = ticket,
                )
            },
            onYouthCardRebateClick = { ticket ->
                coordinator.onYouthCardRebateClick(
                    ticket = ticket,
                )
            },
            onTicketClick = { ticket, isActive ->
                coordinator.openTicket(
                    ticket = ticket,
                    isActive = isActive,
                )
            },
            onValidityTypeChanged = {
                coordinator.onValidityTypeChanged()
            },
            onSubscriptionLinkClicked = {
                coordinator.onSubscriptionLinkClicked()
            })
    }

    return actions

}
