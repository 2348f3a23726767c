/*
 * Renders the buy-again screen from a coordinator, collecting its state only while the lifecycle
 * is active and starting from an empty, non-loading state. User actions and system back presses
 * are forwarded to the coordinator.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun BuyAgainRoute(buyAgainCoordinator: BuyAgainCoordinator) {
    val state by buyAgainCoordinator.buyAgainStateFlow.collectAsStateWithLifecycle(initialValue = BuyAgainState())
    val actions = rememberBuyAgainActions(buyAgainCoordinator)
    val navigateBack = remember(buyAgainCoordinator) { { buyAgainCoordinator.navigateBack() } }

    BackHandler(onBack = navigateBack)
    AppTheme {
        ProvideBuyAgainActions(actions = actions) {
            BuyAgainMainScreen(state = state, actions = actions)
        }
    }
}

@Composable
fun rememberBuyAgainActions(coordinator: BuyAgainCoordinator): BuyAgainActions = remember(coordinator) {
    BuyAgainActions(
        navigateBack = coordinator::navigateBack,
        onRowClicked = coordinator::onRowClicked
    )
}
