@file:JvmName("AppWarningBoxKt")

package dk.lanvenor.app.core.designsystem.components.appdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * A warning message box component for displaying warning messages in dialogs.
 * 
 * This component displays a warning message in a styled container with a
 * colored background and border. The styling can be toggled between a
 * normal (blue) and a highlighted (red) color scheme.
 * 
 * Example usage:
 * ```kotlin
 * AppWarningBox(
 *     text = "Denne handling kan ikke fortrydes.",
 *     highlighted = false
 * )
 * 
 * AppWarningBox(
 *     text = "Denne handling kan ikke fortrydes.",
 *     highlighted = true
 * )
 * ```
 * 
 * @param text The warning text to display
 * @param highlighted When true, uses the red color scheme; when false, the blue one.
 */
@Composable
fun AppWarningBox(
    text: String,
    highlighted: Boolean
) {
    // The three colours switch together on highlighted. A new scheme needs background, text and
    // border changed as a set.
    val backgroundColor = if (highlighted) Color(0xFFFAF2F2) else Color(0xFFF1F6FD)
    val textColor = if (highlighted) Color(0xFF823027) else Color(0xFF2B46BA)
    val borderColor = if (highlighted) Color(0xFFD97F78) else Color(0xFF7BA2ED)
    
    // The outer box insets the warning 20dp at each side, so the visible box is 40dp narrower than
    // the parent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // Border and background come before padding, so they cover the padded area. The later
        // padding keeps the text 20dp/8dp inside the outline. Both use the same 4dp shape so the
        // fill matches the border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
                .background(color = backgroundColor, shape = RoundedCornerShape(4.dp))
                .padding(horizontal = 20.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Only fontSize, lineHeight and colour override the theme body style. Other fields
            // follow Theme.
            Text(
                text = text,
                style = Theme.typography.body.copy(
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    color = textColor
                )
            )
        }
    }
}
