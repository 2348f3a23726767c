@file:JvmName("AppDialogStateKt")

package dk.lanvenor.app.core.designsystem.components.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Creates and remembers an [AppDialogState] for controlling dialog visibility.
 * 
 * Example usage:
 * ```kotlin
 * val dialogState = rememberAppDialogState()
 * ```
 * 
 * @param initialShowing Whether the dialog should be initially showing. Defaults to false.
 * @return A remembered [AppDialogState] instance
 */
@Composable
fun rememberAppDialogState(
    initialShowing: Boolean = false
): AppDialogState {
    // remember has no keys, so initialShowing is read only on first composition. Later changes to
    // the argument are ignored.
    return remember { AppDialogState(initialShowing) }
}
