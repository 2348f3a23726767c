/*
 * Gives Compose the app's spacing scale through a static composition local.
 */
package dk.lanvenor.app.core.designsystem.theme.dimensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's spacings, read through Theme.dimens.
 */
@Immutable
data class Dimensions(
    val medium1: Dp = 8.dp,
    val medium2: Dp = 12.dp,
    val medium3: Dp = 16.dp,
    val big1: Dp = 24.dp,
)

/**
 * Changing a static local's value recomposes the whole subtree under it. Outside any provider,
 * reads get default Dimensions().
 */
val LocalAppDimens = staticCompositionLocalOf { Dimensions() }

@Composable
fun ProvideDimensions(content: @Composable () -> Unit) {
    // Provides a new Dimensions() equal to the fallback, with medium3 = 16.dp.
    CompositionLocalProvider(LocalAppDimens provides Dimensions(), content = content)
}
