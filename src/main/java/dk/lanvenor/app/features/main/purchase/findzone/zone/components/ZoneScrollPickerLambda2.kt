/*
 * Defines a composable that draws the library's vertical wheel-picker focus area with zero-width
 * transparent dividers, so no divider line is visible.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sd.lib.compose.wheel_picker.FWheelPickerFocusVertical

internal object ZoneScrollPickerLambda2 {
    val `-847089640`: @Composable () -> Unit = {
        FWheelPickerFocusVertical(dividerSize = 0.dp, dividerColor = Color.Transparent)
    }
}
