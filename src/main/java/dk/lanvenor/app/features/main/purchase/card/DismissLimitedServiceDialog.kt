/*
 * Dialog button handler that only dismisses the dialog it receives.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.app.Dialog

internal object DismissLimitedServiceDialog : (Dialog) -> Unit {
    override operator fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
