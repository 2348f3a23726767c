/*
 * Shows small body2-based text whose colour, size, overflow and line limit can be overridden,
 * while the line height stays fixed at 18sp.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.midnightExpressColor

@Composable
fun OverlineText(
    text: String,
    fontSize: TextUnit = 12.sp,
    color: Color = midnightExpressColor,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Integer.MAX_VALUE
) {
    // With the default Integer.MAX_VALUE lines, text wraps freely and is never cut. Callers
    // passing a small maxLines decide through overflow how the excess is cut.
    Text(
        text = text,
        style = Theme.typography.body2.copy(
            color = color,
            fontSize = fontSize,
            lineHeight = 18.sp
        ),
        overflow = overflow,
        maxLines = maxLines
    )
}
