/*
 * Draws a single line of white overline text on a small badge with 2dp rounded corners. The badge
 * uses the given colour unless `gray` is set. The whole badge is hidden from accessibility
 * services.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.Theme

@Composable
internal fun Label(
    label: String,
    gray: Boolean,
    color: Int,
    fontSize: TextUnit,
    padding: Dp
) {
    // The Int is read as a packed ARGB colour. If `gray` is true, Color.Gray replaces it, so the
    // passed colour is ignored.
    var c = Color(color)
    if (gray) {
        c = Color.Gray
    }
    Box(
        modifier = Modifier
            .background(color = c, RoundedCornerShape(2.dp))
            .semantics { invisibleToUser() },
        contentAlignment = Alignment.TopStart
    ) {
        // The theme's overline style is kept, but the colour is forced to white and the size comes
        // from the caller.
        val textStyle = Theme.typography.overline.copy(
            color = Color.White,
            fontSize = fontSize
        )
        // Padding is horizontal only. Text longer than one line is cut off with an ellipsis.
        Text(
            modifier = Modifier.padding(horizontal = padding, vertical = 0.dp),
            text = label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
