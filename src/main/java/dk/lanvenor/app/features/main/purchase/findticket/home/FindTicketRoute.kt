/*
 * Connects the find-ticket screen to its coordinator. The coordinator's state flow is collected
 * into Compose state, and its methods are bundled into one actions object. The actions are both
 * passed down directly and published through a composition local. Back presses are routed to the
 * coordinator rather than handled by the system.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun FindTicketRoute(coordinator: FindTicketCoordinator) {
    // Uses a default FindTicketsState until the flow emits, and stops collecting while the
    // lifecycle is below STARTED.
    val state by coordinator.findTicketStateFlow.collectAsStateWithLifecycle(FindTicketsState())
    val actions = rememberFindTicketActions(coordinator)

    BackHandler { coordinator.navigateBack() }
    AppTheme {
        ProvideFindTicketActions(actions = actions) {
            FindTicketMainScreen(
                state = state,
                actions = actions,
                viewErrors = coordinator.viewErrors
            )
        }
    }
}

@Composable
@NonRestartableComposable
fun rememberFindTicketActions(coordinator: FindTicketCoordinator): FindTicketActions = remember(coordinator) {
    FindTicketActions(
        clickContinueButton = coordinator::clickContinueButton,
        onSourceClicked = coordinator::onSourceClicked,
        onDestClicked = coordinator::onDestClicked,
        onFocusChanged = coordinator::onFocusChanged,
        onSwapToFrom = coordinator::onSwapToFrom,
        onTabChanged = coordinator::onFlowTypeChanged,
        onDrawerSizeHintChanged = coordinator::onDrawerSizeHintChanged,
        navigateBack = coordinator::navigateBack,
    )
}
