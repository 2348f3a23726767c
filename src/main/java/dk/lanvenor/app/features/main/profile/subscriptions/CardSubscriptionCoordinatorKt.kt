/*
 * Creates the card subscription coordinator during composition and keeps the same instance across
 * recompositions.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun rememberCardSubscriptionCoordinator(
    model: CardSubscriptionViewModel = hiltViewModel(),
    scope: CoroutineScope = rememberCoroutineScope(),
): CardSubscriptionCoordinator {
    // Keyed on model and scope, so a different view model or scope yields a fresh coordinator.
    return remember(model, scope) {
        CardSubscriptionCoordinator(
            viewModel = model,
            scope = scope,
        )
    }
}
