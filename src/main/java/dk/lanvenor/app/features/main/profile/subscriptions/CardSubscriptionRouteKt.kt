/*
 * Connects the card subscription screen to its coordinator. It collects the combined state while
 * the lifecycle is active, wraps coordinator methods into an actions object, and renders the main
 * screen inside the app theme.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
internal fun CardSubscriptionRoute(cardSubscriptionCoordinator: CardSubscriptionCoordinator) {
    // A default state, with a null list and not loading, is shown until the flow's first emission.
    val state by cardSubscriptionCoordinator.cardSubscriptionStateFlow.collectAsStateWithLifecycle(
        CardSubscriptionState()
    )
    val actions = rememberCardSubscriptionActions(cardSubscriptionCoordinator)

    AppTheme {
        // The actions are both provided to descendants and passed directly to the main screen.
        ProvideCardSubscriptionActions(actions = actions) {
            CardSubscriptionMainScreen(state, actions)
        }

    }
}

@Composable
internal fun rememberCardSubscriptionActions(coordinator: CardSubscriptionCoordinator): CardSubscriptionActions {
    // Bound method references tie the actions to this coordinator. remember reuses them until the
    // coordinator changes.
    return remember(coordinator) {
        CardSubscriptionActions(
            onRemoveSubscriptionDialogButtonClicked = coordinator::onRemoveSubscriptionDialogClicked,
            navigateBack = coordinator::navigateBack,
        )
    }
}
