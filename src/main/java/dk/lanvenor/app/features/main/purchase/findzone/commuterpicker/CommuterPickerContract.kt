/*
 * Makes one CommuterPickerActions instance available to a composable subtree through a static
 * composition local. Content composed outside ProvideCommuterPickerActions has no value to read.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Reading this local with no provider above it calls error, which throws an IllegalStateException.
 */
private val LocalCommuterPickerActions =
    staticCompositionLocalOf<CommuterPickerActions> {
        error("{NAME} Actions Were not provided, make sure ProvideCommuterPickerActions is called")
    }

@Composable
fun ProvideCommuterPickerActions(
    actions: CommuterPickerActions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalCommuterPickerActions provides actions) {
        content()
    }
}
