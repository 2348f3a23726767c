/*
 * Shares one BuyAgainActions with nested composables through a composition local, which must be
 * provided before it is read.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without a ProvideBuyAgainActions ancestor throws through error.
 */
private val LocalBuyAgainActions = staticCompositionLocalOf<BuyAgainActions> {
    error("{NAME} Actions Were not provided, make sure ProvideBuyAgainActions is called")
}

@Composable
fun ProvideBuyAgainActions(
    actions: BuyAgainActions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalBuyAgainActions provides actions) {
        content()
    }
}
