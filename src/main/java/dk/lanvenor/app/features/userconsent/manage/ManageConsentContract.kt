/*
 * Supplies ManageConsentActions to everything composed inside ProvideManageConsentActions through
 * a static composition local.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalManageConsentActions =
    staticCompositionLocalOf<ManageConsentActions> {
        // This default runs only when the local is read with no provider above it, and error
        // throws an IllegalStateException.
        error("{NAME} Actions Were not provided, make sure ProvideManageConsentActions is called")
    }

@Composable
fun ProvideManageConsentActions(
    actions:ManageConsentActions,
    content: @Composable () -> Unit
) {
    // Because the local is static, providing a different actions value recomposes all of content.
    CompositionLocalProvider(LocalManageConsentActions provides actions) {
        content()
    }
}
