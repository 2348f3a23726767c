/*
 * Draws a full-width strip, as tall as the elevation value, whose fill fades from the line color
 * at the top to the background color at the bottom, so it reads as a soft shadow edge.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ElevatedBottomLine(
    lineColor: Color = Color.Gray.copy(alpha = 0.3f),
    backgroundColor: Color = Color.Transparent,
    elevation: Dp = 8.dp
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(elevation)
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        lineColor,
                        backgroundColor
                    )
                )
            )
    )
}
