/*
 * Lets nested composables read the find-ticket actions without passing them through every
 * parameter list.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static, so swapping the actions recomposes the whole provided subtree; reading without a
 * provider throws.
 */
val LocalFindTicketActions = staticCompositionLocalOf<FindTicketActions> {
    error("{NAME} Actions Were not provided, make sure ProvideFindTicketActions is called")
}

@Composable
fun ProvideFindTicketActions(actions: FindTicketActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(value = LocalFindTicketActions provides actions) {
        content()
    }
}
