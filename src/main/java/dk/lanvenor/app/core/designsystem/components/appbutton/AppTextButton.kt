/*
 * Renders a pill-shaped Material button in one of the six styles handled here, chosen by
 * AppButtonType, with a label, an optional trailing icon and an optional loading spinner.
 * AppTextButton picks colors, padding and text style for each type and passes them to
 * PrimaryButton, which wraps Material Button with a fully rounded shape, no border and zero
 * elevation; only the Text type uses Material TextButton instead. Every branch places
 * ButtonContent inside the button, which centers ButtonText and, while loading, a progress
 * indicator in one Box. Each branch passes enabled && !isLoading, so a loading button is always
 * disabled and cannot fire onClick.
 */
package dk.lanvenor.app.core.designsystem.components.appbutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.extentions.centerAligned
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.designsystem.theme.background2
import dk.lanvenor.app.core.designsystem.theme.commonGrey300Color

/**
 * The 48dp minimum height applies to every type; the narrow types add wrapContentHeight on top of
 * it instead of replacing it.
 */
@Composable
fun AppTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    type: AppButtonType = AppButtonType.Primary,
    icon: ImageVector? = null,
    onClick: () -> Unit
) {

    val buttonModifier = modifier.heightIn(min = 48.dp)

    // Only Primary and Secondary use this padding, read as big1 horizontally and medium2
    // vertically; the other types set their own.
    val internalButtonPadding = PaddingValues(
        Theme.dimens.big1,
        Theme.dimens.medium2
    )

    // Every branch computes enabled as enabled && !isLoading: for example, enabled = true with
    // isLoading = true gives false, so the disabled colors show and clicks are ignored until
    // loading ends.
    when (type) {
        AppButtonType.Primary -> {
            // Theme primary fill with onPrimary content at 16sp; its fixed disabled colors are
            // shared by every type except Secondary.
            PrimaryButton(
                modifier = buttonModifier,
                onClick = onClick,
                enabled = enabled && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Theme.colors.primary,
                    contentColor = Theme.colors.onPrimary,
                    disabledBackgroundColor = Color(0xFFE6E6E6),
                    disabledContentColor = Color(0xFFB0B0B0)
                ),
                contentPadding = internalButtonPadding
            ) {
                ButtonContent(
                    text,
                    isLoading,
                    Theme.typography.headline1.copy(
                        fontSize = 16.sp
                    ),
                    icon
                )
            }
        }

        // Same shape and padding as Primary but inverted: a white fill with primary-colored
        // content, and disabled colors taken from background2 and background1 instead of the fixed
        // literals.
        AppButtonType.Secondary -> {
            PrimaryButton(
                modifier = buttonModifier,
                onClick = onClick,
                enabled = enabled && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = Theme.colors.primary,
                    disabledBackgroundColor = background2,
                    disabledContentColor = background1
                ),
                contentPadding = internalButtonPadding
            ) {
                ButtonContent(
                    text,
                    isLoading,
                    Theme.typography.headline1.copy(
                        fontSize = 16.sp
                    ), icon
                )
            }
        }

        // TextButton is used directly, so this type does not get PrimaryButton's pill shape, null
        // border or zero elevation and keeps TextButton's own defaults for them. Because its
        // colors come from buttonColors, it still paints a white background, and zero content
        // padding lets the underlined label sit flush with the button's edges.
        AppButtonType.Text -> {
            TextButton(
                onClick = onClick,
                modifier = buttonModifier,
                enabled = enabled && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = commonGrey300Color,
                    disabledBackgroundColor = Color(0xFFE6E6E6),
                    disabledContentColor = Color(0xFFB0B0B0)
                ),
                content = {
                    ButtonContent(
                        text,
                        isLoading, Theme.typography.overline.copy(
                            fontSize = 16.sp,
                            textDecoration = TextDecoration.Underline
                        ),
                        icon
                    )
                },
                contentPadding = PaddingValues(
                    0.dp
                )
            )
        }

        // Narrow keeps Primary's colors but uses 12dp horizontal and no vertical padding with 12sp
        // text, so its height comes from the 48dp minimum.
        AppButtonType.Narrow -> {
            PrimaryButton(
                modifier = buttonModifier
                    .wrapContentHeight(),
                onClick = onClick,
                enabled = enabled && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Theme.colors.primary,
                    contentColor = Theme.colors.onPrimary,
                    disabledBackgroundColor = Color(0xFFE6E6E6),
                    disabledContentColor = Color(0xFFB0B0B0)
                ),
                contentPadding = PaddingValues(
                    12.dp,
                    0.dp
                )
            ) {
                ButtonContent(
                    string = text,
                    isLoading = isLoading,
                    style = Theme.typography.headline1.copy(fontSize = 12.sp),
                    icon
                )
            }
        }

        // A fixed fill color with grey content, 8dp horizontal padding, and title1 at 12sp with a
        // 15sp line height.
        AppButtonType.NarrowSecondary -> {
            PrimaryButton(
                modifier = buttonModifier
                    .wrapContentHeight(),
                onClick = onClick,
                enabled = enabled && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFCEEACF),
                    contentColor = commonGrey300Color,
                    disabledBackgroundColor = Color(0xFFE6E6E6),
                    disabledContentColor = Color(0xFFB0B0B0)
                ),
                contentPadding = PaddingValues(
                    8.dp,
                    0.dp
                )
            ) {
                ButtonContent(
                    text,
                    isLoading,
                    Theme.typography.title1.copy(
                        fontSize = 12.sp,
                        lineHeight = 15.sp
                    ),
                    icon
                )
            }
        }

        // Underlined overline text like the Text type, but routed through PrimaryButton, so it
        // gets the pill shape, a background1 fill and zero elevation.
        AppButtonType.Underscore -> {
            PrimaryButton(
                modifier = buttonModifier
                    .wrapContentHeight(),
                onClick = onClick,
                enabled = enabled && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = background1,
                    contentColor = commonGrey300Color,
                    disabledBackgroundColor = Color(0xFFE6E6E6),
                    disabledContentColor = Color(0xFFB0B0B0)
                ),
                contentPadding = PaddingValues(
                    8.dp,
                    0.dp
                )
            ) {
                ButtonContent(
                    text,
                    isLoading,
                    Theme.typography.overline.copy(
                        fontSize = 16.sp,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 24.sp
                    ),
                    icon
                )
            }
        }

    }

}

/**
 * Declared on RowScope so it can run inside Button's content lambda. The Box overlays the spinner
 * on the label rather than swapping them, so the button keeps the label's size while loading and
 * does not jump in width.
 */
@Composable
private fun RowScope.ButtonContent(
    string: String,
    isLoading: Boolean,
    style: TextStyle = centerAligned(Theme.typography.title1),
    icon: ImageVector? = null
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        ButtonText(string, icon, style)
        if (isLoading) {
            // The spinner is always drawn in theme primary at 24dp, whatever content color the
            // chosen type uses.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Theme.colors.primary,
                strokeWidth = 4.dp
            )
        }
    }
}

/**
 * Public, so it can be reused outside this button. It reads LocalContentColor, which Material
 * Button sets from the current content color, so the text switches to the disabled color whenever
 * the button is disabled.
 */
@Composable
fun ButtonText(
    string: String,
    icon: ImageVector? = null,
    style: TextStyle = centerAligned(Theme.typography.title1)
) {
    // With an icon, the text comes first, then an 8dp gap, then the icon. The icon has a null
    // contentDescription, so accessibility services announce only the text, and only the no-icon
    // branch sets ellipsis overflow.
    if (icon != null) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = string,
                color = LocalContentColor.current,
                style = style
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = icon,
                contentDescription = null
            )
        }
    } else {
        Text(
            text = string,
            color = LocalContentColor.current,
            style = style,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * All five interaction states are set to 0dp, so the button casts no shadow and does not lift when
 * pressed, hovered or focused.
 */
@Composable
private fun zeroElevation(): ButtonElevation {
    return ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )
}

/**
 * Shared wrapper for every type except Text. enabled defaults to false, so a caller that omits it
 * gets a disabled button; every call shown here passes it explicitly.
 */
@Composable
private fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit
) {
    // remember keeps one interaction source across recompositions; creating a new one on each pass
    // would lose in-progress press state.
    val interactionSource = remember { MutableInteractionSource() }
    // A 50 percent corner radius turns any button size into a pill, for example a 48dp-tall button
    // gets 24dp corner radii.
    val shape = RoundedCornerShape(50)
    val elevation = zeroElevation()
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = null,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
