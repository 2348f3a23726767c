/*
 * Makes a MeansActions instance reachable anywhere inside a composed subtree without passing it
 * through each composable.
 */
package dk.lanvenor.app.features.userconsent.means

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val LocalMeansActions = staticCompositionLocalOf<MeansActions> {
    // The local has no default, so reading it outside ProvideMeansActions fails at once with this
    // error.
    error("{NAME} Actions Were not provided, make sure ProvideMeansActions is called")
}

@Composable
fun ProvideMeansActions(
    actions: MeansActions,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalMeansActions provides actions,
    ) {
        content()
    }
}
