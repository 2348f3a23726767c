/*
 * Renders a plain paragraph in the theme's body2 style. Only the font size can be overridden, and
 * it defaults to 14 sp.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.theme.Theme

@Composable
fun BodyParagraph(text: String, fontSize: TextUnit = 14.sp) {
    Text(
        text = text,
        style = Theme.typography.body2.copy(
            fontSize = fontSize
        )
    )
}
