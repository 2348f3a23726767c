/*
 * Lays out route segments side by side in a 60dp-high row. Each segment's width comes from a pixel
 * value in `segmentWidths`. While placing them, it records where each segment starts, then hands
 * those offsets to IconsAndLabels, which draws over the row in the same Box. The Box's measured
 * width, minus one, is written into the shared `maxWidth` state.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import dk.lanvenor.app.core.designsystem.modifiers.onGloballyPositionedOnResume
import dk.lanvenor.app.core.domain.model.WaypointItem

@Composable
internal fun LayoutSegments(
    segments: List<WaypointItem>,
    segmentWidths: List<Int>,
    selected: Boolean,
    maxWidth: MutableIntState
) {
    // This list is rebuilt on each composition. Row is inline, so its content fills the list
    // before IconsAndLabels reads it below.
    val labelsOffsets = mutableListOf<Pair<Dp, WaypointItem>>()
    var offset = 0.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositionedOnResume(LocalLifecycleOwner.current) {
                // The width is in pixels, so a 1080px box stores 1079.
                maxWidth.intValue = it.size.width - 1
            }
            .semantics(mergeDescendants = true) {},
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            segments.forEachIndexed { index, segment ->
                val width = with(LocalDensity.current) {
                    // `segmentWidths` needs an entry for every segment index. At density 2.0, an
                    // entry of 300px becomes 150dp.
                    segmentWidths[index].toDp()
                }
                SegmentView(
                    segment, width, selected, isMiddleWalkStep(segment, index, segments.size)
                )
                // The offset is recorded before this segment's width is added, so it marks where
                // the segment starts. For widths of 100dp and 50dp, the offsets are 0dp and 100dp.
                labelsOffsets.add(Pair(offset, segment))
                offset += width
            }
        }

        IconsAndLabels(labelsOffsets, maxWidth, selected)
    }
}
