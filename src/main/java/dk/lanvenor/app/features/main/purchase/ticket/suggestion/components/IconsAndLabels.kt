/*
 * Draws a 60dp row of segment icons and line labels at the Dp offsets given in iconsPoints. Icons
 * are centred vertically and appear for every point except middle walk steps. Labels sit at the
 * bottom and are considered only for non-walk segments with a short title. lastLabelEndPosition
 * and hasShownLabel are plain locals updated as the loop runs in list order, so whether a label is
 * shown depends on the labels accepted before it. The px value in maxWidth, converted to dp,
 * bounds the label of the last non-walk point.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion.components

import android.graphics.Paint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.extentions.fromDpRoundToPx
import dk.lanvenor.app.core.designsystem.extentions.fromPxToDp
import dk.lanvenor.app.core.domain.model.WaypointItem

import timber.log.Timber

@Composable
fun IconsAndLabels(
    iconsPoints: List<Pair<Dp, WaypointItem>>,
    maxWidth: MutableIntState,
    isSelected: Boolean
) {
    // This holds the position where the last label ends, preventing overlap.
    var lastLabelEndPosition = 0.dp
    // The first label that can be shown is always shown.
    var hasShownLabel = false

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
    ) {
        iconsPoints.forEachIndexed { index, (pointPosition, segment) ->
            // Skip icons for middle walk steps.
            if (!isMiddleWalkStep(segment, index, iconsPoints.size)) {
                Column(
                    modifier = Modifier.fillMaxHeight().offset(x = pointPosition),
                    verticalArrangement = Arrangement.Center
                ) {
                    ImageView(segment)

                }
            }
            // Logged for each point, whether or not an icon or label is drawn for it.
            Timber.Forest.d("Segment: ${segment.shortTitle}, type: ${segment.type}, color: ${segment.lineColor}")
            // Display a label if it exists and would not overlap with the previous one.
            if (!segment.isWalk && !segment.shortTitle.isNullOrBlank()) {
                val defaultFontSize = 9.sp
                val labelPadding = 2.dp
                // Measures the title in pixels with the 9sp font and 2dp padding on each side.
                val minSize = calculateTextSize(
                    text = segment.shortTitle,
                    textSize = defaultFontSize,
                    horizontalPadding = labelPadding.fromDpRoundToPx(),
                    density = LocalDensity.current
                )
                // Only the measured width is used; it is converted to dp so it can be compared
                // with the Dp positions.
                val textSizeAsDp = minSize.width.toFloat().fromPxToDp().value.dp

                // Determine the maximum allowed width for the current label
                val maxWidth1 = maxWidth.intValue.toFloat().fromPxToDp().value
                // Defaults to the right edge, which stays the limit when this is the last point or
                // when only a trailing walk follows.
                var labelEndLimit = maxWidth1

                // Check if we need to reduce the maxWidth because of the next label, skipping a walk step

                val nextNextIndex = index + 2
                if (index < iconsPoints.size - 1) {
                    val nextIsWalk = iconsPoints[index + 1].second.isWalk
                    if (nextIsWalk && nextNextIndex <= iconsPoints.size - 1) {
                        // Example: with points at 0, 40 and 90 dp and a walk at 40, the label at 0
                        // may run up to 90, so it may be 90 dp wide.
                        labelEndLimit = iconsPoints[nextNextIndex].first.value
                    } else if (!nextIsWalk) {
                        labelEndLimit = iconsPoints[index + 1].first.value
                    }
                }
                val maxAllowedWidth = (labelEndLimit - pointPosition.value).dp

                Timber.Forest.d(
                    "maxWidth: $maxWidth \n" +
                            " textSizeAsDp: ${textSizeAsDp} \n" +
                            " currentPosition: $pointPosition \n" +
                            " maxAllowedWidth: ${maxAllowedWidth}\n" +
                            " lastLabelEndPosition: $lastLabelEndPosition"
                )

                // After the first label, a label is shown only if it starts at or past the end of
                // the last shown label and fits before its limit; a skipped label leaves
                // lastLabelEndPosition unchanged.
                if (!hasShownLabel || (pointPosition >= lastLabelEndPosition && textSizeAsDp <= maxAllowedWidth)) {
                    Column(
                        modifier = Modifier
                            .offset(x = pointPosition)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        Label(
                            segment.shortTitle,
                            isSelected,
                            segment.lineColor,
                            defaultFontSize,
                            labelPadding
                        )
                    }
                    hasShownLabel = true
                    // Update the position where this label ends for the next iteration.
                    lastLabelEndPosition = pointPosition + (textSizeAsDp + 0.dp)
                }
            }


        }
    }
}

private fun calculateTextSize(
    text: String,
    textSize: TextUnit,
    horizontalPadding: Int,
    density: Density
): Size {
    // Example: 9sp at density 2 and font scale 1 gives an 18 px text size.
    val textPaint = Paint().apply {
        // The sp value is converted to pixels using density and font scale.
        this.textSize = textSize.value * density.density * density.fontScale
    }

    // Example: text measuring 40 px with 4 px padding gives 40 + 8 - 2 = 46 px; the height spans
    // the font's top to bottom metrics.
    val tileWidth = textPaint.measureText(text) + horizontalPadding * 2 - 2
    val tileHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
    return Size(tileWidth, tileHeight)
}
