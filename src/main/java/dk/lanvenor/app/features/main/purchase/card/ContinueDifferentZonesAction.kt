/*
 * Dialog button handler that runs the continue callback first and then dismisses the dialog it was
 * given.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.app.Dialog

internal class ContinueDifferentZonesAction(
    private val onContinue: () -> Unit,
) : (Dialog) -> Unit {
    override operator fun invoke(dialog: Dialog) {
        onContinue()
        dialog.dismiss()
    }
}
