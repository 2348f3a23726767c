/*
 * Shows a vertical wheel picker over the given list, with each row titled by the item's text and a
 * translated zones label. A remembered picker state starts at the selected index. A launched
 * effect scrolls to that index and then passes the picker's current index to the callback. The row
 * at the current index is drawn as a highlighted box with a chevron, and the other rows as smaller
 * plain text.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sd.lib.compose.wheel_picker.FVerticalWheelPicker
import com.sd.lib.compose.wheel_picker.rememberFWheelPickerState

import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

import kotlinx.coroutines.delay

/**
 * Items are only turned into text, so any type works, but selectedListIndex should be a valid
 * index into list.
 */
@Composable
fun ZoneScrollPicker(
    selectedListIndex: Int,
    list: List<Any>,
    onItemClick: (index: Int) -> Unit,
) {
  Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .horizontalContentPadding(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {

    val wheelPickerState = rememberFWheelPickerState(initialIndex = selectedListIndex)

    // Scroll to the selected zone after a short delay, then report every index change
    LaunchedEffect(wheelPickerState) {
      // The effect is keyed only on the picker state, so a change of selectedListIndex alone does
      // not rerun this scroll.
      delay(500)
      wheelPickerState.animateScrollToIndex(index = selectedListIndex)
      // snapshotFlow emits the index current when collection starts and then each distinct change,
      // so onItemClick also fires once right after the scroll, and collection lasts while the
      // effect stays in composition.
      snapshotFlow { wheelPickerState.currentIndex }
          .collect {
            onItemClick(it)
          }
    }

    // The picker renders indexes below count, so list[it] stays in range, and an empty list draws
    // no rows.
    FVerticalWheelPicker(
        modifier = Modifier,
        count = list.size,
        state = wheelPickerState,
        unfocusedCount = 2,
        focus = {},
        display = {
          val title = "${list[it]} ${Translation.ticketconfig.zonesLabel}"
          if (wheelPickerState.currentIndexSnapshot == it) {
            // For an item 3, the title is 3 followed by the translated label, shown at 24 sp on a
            // pale green rounded background.
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(0XFFE7F9E8),
                    shape = RoundedCornerShape(8.dp)
                ), contentAlignment = Alignment.TopStart) {
              Row(verticalAlignment = Alignment.CenterVertically,
                  horizontalArrangement = Arrangement.Start) {
                Icon(
                    imageVector = Icons.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 30.dp),
                    tint = Color(0XFF33333F)
                )
                // A fixed gap after the 30 dp icon inset puts the title at the same offset at
                // every width instead of centring it.
                Spacer(modifier = Modifier.width(95.dp))
                Text(
                    text = title,
                    style = Theme.typography.headline1.copy(fontSize = 24.sp),
                )
              }
            }
          } else {
            // Rows away from the current index keep the same title in caption style at 16 sp, with
            // no background or icon.
            Text(
                text = title,
                style = Theme.typography.caption.copy(fontSize = 16.sp)
            )
          }
        },
        content = {
          Text(text = "${list[it]} zone")
        })
  }
}
