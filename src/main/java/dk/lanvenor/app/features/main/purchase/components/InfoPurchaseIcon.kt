/*
 * Shows an info icon at the top-right of a full-width row, with 20 dp of space on its right.
 * Tapping the icon opens a dialog that shows the given title and message, plus one positive
 * button.
 */
package dk.lanvenor.app.features.main.purchase.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.InfoIcon
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun InfoPurchaseIcon(title: String, message: String) {
    // The dialog's visibility state is remembered across recompositions and starts hidden, so it
    // opens only after the icon is tapped.
    val stateDialog = rememberAppDialogState(false)
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        AppDialog(
            state = stateDialog,
            title = title,
            body = message,
            positiveButtonText = Translation.defaultSection.ok
        )
        // The bound reference `stateDialog::show` is passed instead of a new lambda, so every
        // recomposition shares the same dialog state.
        InfoIcon(onClick = stateDialog::show)
    }
}
