/*
 * Renders italic disclaimer text in the theme's body2 style with a fixed 18 sp line height. The
 * caller can adjust the colour, font size and modifier.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.theme.Theme

@Composable
fun Disclaimer(modifier: Modifier = Modifier, text: String, fontSize: TextUnit = 14.sp, color: Color = Color(0xFF000C2B)) {
    // Line height stays at 18 sp whatever fontSize is passed, so larger sizes pack their lines
    // more tightly.
    Text(
        text = text,
        modifier = modifier,
        style = Theme.typography.body2.copy(
            color = color,
            fontSize = fontSize,
            fontStyle = FontStyle.Italic,
            lineHeight = 18.sp
        )
    )
}
