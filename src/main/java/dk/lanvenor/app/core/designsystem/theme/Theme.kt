/*
 * Gives composables one entry point to the current theme values: dimensions and typography come
 * from composition locals, colors from MaterialTheme.
 */
package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

import dk.lanvenor.app.core.designsystem.theme.dimensions.Dimensions
import dk.lanvenor.app.core.designsystem.theme.dimensions.LocalAppDimens
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography
import dk.lanvenor.app.core.designsystem.theme.typography.LocalAppTypography

object Theme {
    val dimens: Dimensions
        @Composable
        get() = LocalAppDimens.current

    val typography: AppTypography
        @Composable
        get() = LocalAppTypography.current

    val colors: Colors
        @Composable
        get() = MaterialTheme.colors
}
