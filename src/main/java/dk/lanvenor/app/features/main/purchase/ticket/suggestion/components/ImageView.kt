/*
 * Draws a segment's icon as a 20dp white circle with a 1dp black circular border, and draws
 * nothing when the segment has no icon. The icon value is turned into a drawable resource id with
 * toInt.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.domain.model.WaypointItem
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun ImageView(
    segment: WaypointItem
) {
    segment.icon?.let {
        // Screen readers get the translated walk text for walks and the line's short title
        // otherwise.
        val contentDescription = if (segment.isWalk) Translation.accessibility.walkAmount else segment.shortTitle
        Image(
            painter = painterResource(id = it.toInt()),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(20.dp)
                .border(
                    width = 1.dp,
                    color = Color.Black,
                    shape = CircleShape
                )
                .background(
                    Color.White,
                    shape = CircleShape
                )
                .clip(shape = CircleShape),
        )
    }
}
