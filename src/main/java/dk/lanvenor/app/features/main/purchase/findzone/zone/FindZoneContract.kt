/*
 * Provides a FindZoneActions instance to composables through a static composition local. Reading
 * it with no ProvideFindZoneActions above fails with an error.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Because this local is static, providing a different actions object recomposes the whole provided
 * content rather than only the places that read it.
 */
private val LocalFindZoneActions = staticCompositionLocalOf<FindZoneActions> {
    error("{NAME} Actions Were not provided, make sure ProvideFindZoneActions is called")
}

@Composable
fun ProvideFindZoneActions(
    actions: FindZoneActions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalFindZoneActions provides actions,
        content = content
    )
}
