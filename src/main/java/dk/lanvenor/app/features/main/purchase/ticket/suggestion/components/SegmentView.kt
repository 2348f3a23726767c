/*
 * Draws one route segment as a 4dp-tall bar of the given width. The fill is chosen in order: a
 * highlighted segment is plain gray, a walk segment is either a translucent gray (when
 * walk-highlighted) or a dashed line in its own colour, and any other segment is a solid bar in
 * its line colour.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.domain.model.WaypointItem

@Composable
fun SegmentView(
    segment: WaypointItem,
    width: Dp,
    isHighlighted: Boolean,
    isWalkHighlighted: Boolean
) {
    val view = Modifier
        .width(width)
        .height(4.dp)

    // isHighlighted is checked first, so it overrides the walk styling even for walk segments.
    val modifier =
        if (isHighlighted) {
            view.background(Color.Gray)
        } else if (segment.isWalk) {
            if (isWalkHighlighted) {
                view.background(Color(0x70919191))
            } else {
                // Keyed on segment, so drawBehind gets the same lambda across recompositions until
                // the segment changes.
                val drawLin = remember(segment) { { drawScope: DrawScope -> drawScope.drawDashedLine(segment.lineColor) } }
                view.drawBehind(drawLin)
            }
        } else {
            view.background(Color(segment.lineColor))
        }

    Box(modifier)
}

/**
 * The dash, the gap and the stroke are each 4dp, so the dashes and gaps alternate evenly along the
 * bar. The Paint only carries the stroke width and dash effect that drawLine reads back.
 */
private fun DrawScope.drawDashedLine(lineColor: Int) {
    val dashWidth = 4.dp.toPx()
    val gapWidth = 4.dp.toPx()
    val stroke = Paint().apply {
        style = PaintingStyle.Stroke
        strokeWidth = 4.dp.toPx()
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                dashWidth,
                gapWidth
            ), 0f
        )
        color = Color(lineColor)
    }
    // The line runs through the vertical centre, and its 4dp stroke equals the bar's 4dp height,
    // so the dashes fill the bar top to bottom.
    drawLine(
        brush = SolidColor(Color(lineColor)),
        start = Offset(0f, size.height / 2),
        end = Offset(size.width, size.height / 2),
        strokeWidth = stroke.strokeWidth,
        pathEffect = stroke.pathEffect
    )
}
