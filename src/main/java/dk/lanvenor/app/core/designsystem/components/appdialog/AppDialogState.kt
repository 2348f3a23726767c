package dk.lanvenor.app.core.designsystem.components.appdialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * State class for controlling dialog visibility.
 * 
 * This state holder manages whether a dialog is visible and provides
 * methods to show/hide the dialog programmatically.
 * 
 * Example usage:
 * ```kotlin
 * val dialogState = rememberAppDialogState()
 * dialogState.show()
 * ```
 */
class AppDialogState(initialShowing: Boolean) {
    /**
     * State indicating whether the dialog is currently showing.
     */
    val isShowing: MutableState<Boolean> = mutableStateOf(initialShowing)
    
    /**
     * Shows the dialog by setting [isShowing] to true.
     */
    fun show() {
        // Writing to the Compose state makes every composable that reads isShowing recompose.
        // Calling show() while already showing stores an equal value and triggers nothing.
        isShowing.value = true
    }
    
    /**
     * Hides the dialog by setting [isShowing] to false.
     */
    fun dismiss() {
        // Only flips the flag. Hiding the dialog depends on callers reading isShowing.
        isShowing.value = false
    }
}
