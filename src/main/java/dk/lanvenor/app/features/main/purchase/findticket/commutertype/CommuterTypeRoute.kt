/*
 * Connects a CommuterTypeCoordinator to CommuterTypeMainScreen. It collects the coordinator's
 * state flow while the lifecycle allows and turns the coordinator's methods into an actions
 * object. Both system back and the header back button end in coordinator.onBackClick.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun CommuterTypeRoute(
    commuterTypeCoordinator: CommuterTypeCoordinator
) {
    // Until the flow emits, the default state applies: COMMUTER selected, Commuter 20 hidden, no
    // prices, continue label.
    val state: CommuterTypeState by commuterTypeCoordinator.commuterTypeStateFlow.collectAsStateWithLifecycle(
        initialValue = CommuterTypeState()
    )
    val actions = rememberCommuterTypeActions(commuterTypeCoordinator)
    BackHandler(
        onBack = { commuterTypeCoordinator.onBackClick() }
    )
    AppTheme {
        ProvideCommuterTypeActions(actions) {
            CommuterTypeMainScreen(state, actions)
        }
    }
}

/**
 * Keyed on the coordinator, so recompositions reuse the same actions until a different coordinator
 * is passed.
 */
@Composable
fun rememberCommuterTypeActions(coordinator: CommuterTypeCoordinator) = remember(coordinator) {
    // Method references bind to this coordinator instance.
    CommuterTypeActions(
        onBackClick = coordinator::onBackClick,
        onCommuterTypeSelected = coordinator::onCommuterCardSelected,
        onContinueClick = coordinator::onContinueClick
    )
}
