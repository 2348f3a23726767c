/*
 * Supplies CardSubscriptionActions to composables through a static composition local.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalCardSubscriptionActions = staticCompositionLocalOf<CardSubscriptionActions> {
    // Reading the local with no provider above it throws via error, so content must sit inside
    // ProvideCardSubscriptionActions.
    error("{NAME} Actions Were not provided, make sure ProvideMyDotActions is called")
}

@Composable
fun ProvideCardSubscriptionActions(
    actions: CardSubscriptionActions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalCardSubscriptionActions provides actions,
        content = content
    )
}
