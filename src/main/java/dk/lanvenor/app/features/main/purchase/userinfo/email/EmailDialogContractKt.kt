/*
 * Supplies EmailDialogActions to a Compose subtree through a composition local; reading it outside
 * ProvideEmailDialogActions throws.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided instance recomposes the whole subtree instead of tracking
 * individual readers.
 */
private val LocalEmailDialogActions = staticCompositionLocalOf<EmailDialogActions> {
    error("{NAME} Actions Were not provided, make sure ProvideEmailDialogActions is called")
}

@Composable
fun ProvideEmailDialogActions(actions: EmailDialogActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalEmailDialogActions provides actions, content = content)
}
