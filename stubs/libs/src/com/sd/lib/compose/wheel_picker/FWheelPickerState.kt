/*
 * Stand-in for compose-wheel-picker's state (com.sd.lib.compose.wheel_picker), served nowhere: see
 * FVerticalWheelPicker.
 */
package com.sd.lib.compose.wheel_picker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun rememberFWheelPickerState(initialIndex: Int = 0): FWheelPickerState =
    remember { FWheelPickerState(initialIndex) }

class FWheelPickerState(initialIndex: Int = 0) {

    internal val lazyListState = LazyListState(firstVisibleItemIndex = initialIndex.coerceAtLeast(0))

    internal var count by mutableIntStateOf(0)

    private var settledIndex by mutableIntStateOf(initialIndex)

    /**
     * The index in the focus while the wheel moves; -1 with no items.
     */
    val currentIndexSnapshot: Int
        get() = if (count == 0) -1 else indexInFocus()

    /**
     * The index the wheel came to rest on; -1 with no items.
     */
    val currentIndex: Int
        get() = if (count == 0) -1 else settledIndex.coerceIn(0, count - 1)

    suspend fun animateScrollToIndex(index: Int) {
        if (count == 0) return
        val target = index.coerceIn(0, count - 1)
        lazyListState.animateScrollToItem(target)
        settledIndex = target
    }

    internal fun settle() {
        if (count > 0) settledIndex = indexInFocus()
    }

    // The list's top padding holds the rows above the focus, so the first visible item sits in it;
    // once that item is scrolled more than half out, the next one is in focus.
    private fun indexInFocus(): Int {
        val first = lazyListState.firstVisibleItemIndex
        val size = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == first }?.size ?: 0
        val index = if (size > 0 && lazyListState.firstVisibleItemScrollOffset > size / 2) first + 1 else first
        return index.coerceIn(0, count - 1)
    }
}
