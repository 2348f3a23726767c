/*
 * Draws a Material divider with a fixed colour and 1 dp thickness, and takes no parameters.
 */
package dk.lanvenor.app.core.designsystem.components.rejse

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AppDividerLine() {
    Divider(
        color = Color(0xFFE6E6E6),
        thickness = 1.dp
    )
}
