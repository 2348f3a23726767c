/*
 * Turns journey segments into pixel widths for a proportional timeline and passes them, with a
 * shared width state, to LayoutSegments. The target journey width is the remembered maxWidth times
 * the ratio of available width to reference duration. Each segment's duration is scaled to that
 * width. Narrow segments are then raised to the marker width, and all widths shrink if their sum
 * overflows.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.extentions.fromDpRoundToPx
import dk.lanvenor.app.core.domain.model.WaypointItem

@Composable
fun ComposeJourneyDetailsMainView(
    segments: List<WaypointItem>,
    maxAvailableWidth: Int,
    referenceTotalDuration: Int,
    isSelected: Boolean
) {
    val markerWidth: Dp = 22.dp
    val markerWidthPx: Int = markerWidth.fromDpRoundToPx()

    // Passed down as mutable state; reading intValue here recomposes this view whenever the value
    // changes.
    val maxWidth = remember { mutableIntStateOf(560) }

    val scalingFactor = maxAvailableWidth.toFloat() / referenceTotalDuration

    // Example: an available width of 300 over 3600 s gives a factor of about 0.083, so 560 becomes
    // 46.
    val journeyWidth = (maxWidth.intValue * scalingFactor).toInt()

    val widths = calculateSegmentWidths(segments, maxAvailableWidth, journeyWidth)
    val calculatedSegmentWidths = normalizeSegmentWidths(markerWidthPx, widths, journeyWidth, segments)

    LayoutSegments(
        segments = segments,
        segmentWidths = calculatedSegmentWidths,
        selected = isSelected,
        maxWidth = maxWidth
    )
}

fun calculateSegmentWidths(
    segments: List<WaypointItem>,
    referenceDuration: Int,
    targetTotalDuration: Int
): List<Int> {
    // Int arithmetic multiplies before dividing; e.g. 600 s with target 46 and reference 300 gives
    // 600*46/300 = 92.
    return segments.map { segment ->
        durationInSeconds(segment.duration) * targetTotalDuration / referenceDuration
    }
}

// Parses duration string ("HH:MM:SS") to seconds; returns 1 if the string does not have three parts.
fun durationInSeconds(duration: String): Int {
    // Parts that are not numbers count as 0, so "00:xx:30" yields 30.
    val parts = duration.split(":").map { it.toIntOrNull() ?: 0 }
    return if (parts.size == 3) parts[0] * 3600 + parts[1] * 60 + parts[2] else 1
}

// Raises widths below minWidth (except for middle walk steps) and scales all widths down
// proportionally if their total exceeds targetTotalDuration.
fun normalizeSegmentWidths(
    minWidth: Int,
    segmentWidths: List<Int>,
    targetTotalDuration: Int,
    segments: List<WaypointItem>
): List<Int> {
    val adjustesTotalDuration = segmentWidths.sum()
    val widths = segmentWidths.toMutableList()
    var totalDuration = adjustesTotalDuration
    for (i in segmentWidths.indices) {
        if (i <= 0 || i >= segmentWidths.size - 1 || !segments[i].isWalk) {
            if (segmentWidths[i] < minWidth) {
                totalDuration += minWidth - segmentWidths[i]
                widths[i] = minWidth
            } else {
                widths[i] = segmentWidths[i] // Keep width as is if not below minWidth
            }
        }
    }
    if (totalDuration > targetTotalDuration) {
        // Example: widths [10, 50], minWidth 22, target 60: the total becomes 72, the factor is
        // 0.83 and the result is [18, 41]; scaling can push a raised width below minWidth again.
        val scalingFactor = targetTotalDuration / totalDuration.toFloat()
        for (i in segmentWidths.indices) {
            widths[i] = (widths[i] * scalingFactor).toInt()
        }
    }

    return widths
}

/**
 * True for a walk that is neither first nor last; normalizeSegmentWidths uses the negated form of
 * this rule.
 */
fun isMiddleWalkStep(
    segment: WaypointItem,
    index: Int,
    totalSegments: Int
): Boolean {
    return segment.isWalk && index > 0 && index < totalSegments - 1
}
