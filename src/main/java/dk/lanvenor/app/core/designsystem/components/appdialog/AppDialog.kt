/*
 * Draws a Material AlertDialog that AppDialogState switches on and off; every way of closing it,
 * whether by a button, a tap outside or back, goes through state.dismiss. A button's action runs
 * after the dismiss, so an action that calls show again leaves the dialog open.
 */
package dk.lanvenor.app.core.designsystem.components.appdialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * A dialog shown while state is showing. Either button, or a tap outside, dismisses it; the
 * button's action runs after that.
 */
@Composable
fun AppDialog(
    state: AppDialogState,
    title: String,
    body: String? = null,
    positiveButtonText: String,
    positiveButtonAction: () -> Unit = {},
    negativeButtonText: String? = null,
    negativeButtonAction: () -> Unit = {},
) {
    // When isShowing is false, nothing is composed, so no dialog is drawn.
    if (!state.isShowing.value) return
    // A null body gives a null text slot, so the dialog has no body area.
    AlertDialog(
        onDismissRequest = state::dismiss,
        title = { Text(title, style = Theme.typography.headline1) },
        text = body?.let { { Text(it, style = Theme.typography.body) } },
        confirmButton = {
            TextButton(onClick = { state.dismiss(); positiveButtonAction() }) {
                Text(positiveButtonText, style = Theme.typography.title1)
            }
        },
        dismissButton = negativeButtonText?.let {
            {
                // This button exists only when negativeButtonText is non-null, and it is that text
                // that is shown.
                TextButton(onClick = { state.dismiss(); negativeButtonAction() }) {
                    Text(it, style = Theme.typography.title1)
                }
            }
        },
    )
}
