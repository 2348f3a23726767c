/*
 * Draws a one-dp horizontal rule in gray at 20% opacity, so separators stay faint.
 */
package dk.lanvenor.app.core.designsystem.components.rejse

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AppDivider() {
    Divider(
        color = Color.Gray.copy(alpha = 0.2f),
        thickness = 1.dp
    )
}
