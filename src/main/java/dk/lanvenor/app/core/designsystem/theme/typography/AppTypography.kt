package dk.lanvenor.app.core.designsystem.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * The app's text styles, read through Theme.typography; they are the Material Typography styles
 * of Typography.kt under the app's names.
 */
@Immutable
data class AppTypography(
    val headline1: TextStyle = Typography.h1,
    val headline2: TextStyle = Typography.h2,
    val headline3: TextStyle = Typography.h3,
    val title1: TextStyle = Typography.subtitle1,
    val title2: TextStyle = Typography.subtitle2,
    val body: TextStyle = Typography.body1,
    val body2: TextStyle = Typography.body2,
    val caption: TextStyle = Typography.caption,
    val overline: TextStyle = Typography.overline,
    val rejseLabel: TextStyle = Typography.subtitle2,
    val rejseDescription: TextStyle = Typography.caption,
) {
    companion object {
        val default = AppTypography()

        val Default: AppTypography
            @JvmName("getDefaultTypography") get() = default
    }
}

val LocalAppTypography = staticCompositionLocalOf { AppTypography.default }

@Composable
fun ProvideAppTypography(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppTypography provides AppTypography.default, content = content)
}

/**
 * The Material Typography of Typography.kt, as AppTheme hands it to MaterialTheme.
 */
val typography: androidx.compose.material.Typography
    @JvmName("typographyOf") get() = Typography
