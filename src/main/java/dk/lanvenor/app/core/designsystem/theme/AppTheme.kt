/*
 * Wraps content in the app's theme: typography and dimension providers around a MaterialTheme with
 * a fixed light palette. The JVM class for this file is named ThemeKt.
 */
@file:JvmName("ThemeKt")

package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import dk.lanvenor.app.core.designsystem.theme.dimensions.ProvideDimensions
import dk.lanvenor.app.core.designsystem.theme.typography.ProvideAppTypography
import dk.lanvenor.app.core.designsystem.theme.typography.typography

/**
 * Only a light palette is built, so colors do not follow the system dark mode; secondary and its
 * variant share one color.
 */
private val themeColors = lightColors(
    primary = rejseGuidePrimary,
    secondary = background2,
    secondaryVariant = background2,
    background = background1,
    surface = background1,
    error = red,
    onPrimary = Color.White,
    onSecondary = midnightExpressColor,
    onBackground = midnightExpressColor,
    onSurface = midnightExpressColor
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The providers sit outside MaterialTheme so that Theme.typography and Theme.dimens resolve
    // anywhere inside content.
    ProvideAppTypography {
        ProvideDimensions {
            MaterialTheme(themeColors, typography, shapes, content)
        }
    }
}
