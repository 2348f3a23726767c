/*
 * Stand-in for compose-wheel-picker (com.sd.lib.compose.wheel_picker), served nowhere: a vertical
 * wheel of rows of one height, with unfocusedCount rows above and below the focused one. The list
 * snaps a row into the focus when a fling ends.
 */
package com.sd.lib.compose.wheel_picker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every row here is a fixed 48.dp, and the picker takes no argument for it, unlike the library's
 * FVerticalWheelPicker, which lets the caller set the row height.
 */
private val ItemHeight = 48.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FVerticalWheelPicker(
    count: Int,
    modifier: Modifier = Modifier,
    state: FWheelPickerState = rememberFWheelPickerState(),
    unfocusedCount: Int = 1,
    focus: @Composable () -> Unit = { FWheelPickerFocusVertical() },
    content: @Composable (index: Int) -> Unit,
    display: @Composable (index: Int) -> Unit = { content(it) },
) {
    SideEffect { state.count = count }
    LaunchedEffect(state) {
        snapshotFlow { state.lazyListState.isScrollInProgress }.collect { scrolling ->
            if (!scrolling) state.settle()
        }
    }
    Box(modifier = modifier.height(ItemHeight * (unfocusedCount * 2 + 1)), contentAlignment = Alignment.Center) {
        LazyColumn(
            state = state.lazyListState,
            contentPadding = PaddingValues(vertical = ItemHeight * unfocusedCount),
            flingBehavior = rememberSnapFlingBehavior(state.lazyListState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(count) { index ->
                Box(modifier = Modifier.fillMaxWidth().height(ItemHeight), contentAlignment = Alignment.Center) {
                    display(index)
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(ItemHeight)) {
            focus()
        }
    }
}

/**
 * The focus frame: a divider above and one below the focused row.
 */
@Composable
fun FWheelPickerFocusVertical(dividerSize: Dp = 1.dp, dividerColor: Color = Color.Gray) {
    Box(modifier = Modifier.fillMaxWidth().height(ItemHeight)) {
        Divider(dividerSize, dividerColor, Alignment.TopCenter)
        Divider(dividerSize, dividerColor, Alignment.BottomCenter)
    }
}

@Composable
private fun BoxScope.Divider(size: Dp, color: Color, alignment: Alignment) {
    Box(modifier = Modifier.align(alignment).fillMaxWidth().height(size).background(color))
}
