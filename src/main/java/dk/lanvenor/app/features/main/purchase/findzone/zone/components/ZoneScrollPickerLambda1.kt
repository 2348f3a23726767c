/*
 * Defines a composable that calls ZoneScrollPicker with 3, a fixed seven-value list and an empty
 * callback.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone.components

import androidx.compose.runtime.Composable

internal object ZoneScrollPickerLambda1 {
    val `-47804461`: @Composable () -> Unit = {
        val items = listOf(3, 3, 4, 5, 6, 7, 8)
        ZoneScrollPicker(3, items, {})
    }
}
