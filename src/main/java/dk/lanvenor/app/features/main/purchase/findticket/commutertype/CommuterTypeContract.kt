/*
 * Hands CommuterTypeActions to composables below through a static composition local. Reading it
 * with no ProvideCommuterTypeActions above throws. Because the local is static, providing a new
 * actions object recomposes all of the provided content, not only its readers.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalCommuterTypeActions =
    staticCompositionLocalOf<CommuterTypeActions> {
        error("{NAME} Actions Were not provided, make sure ProvideCommuterTypeActions is called")
    }

@Composable
fun ProvideCommuterTypeActions(
    actions: CommuterTypeActions,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalCommuterTypeActions provides actions,
        content = content
    )
}
