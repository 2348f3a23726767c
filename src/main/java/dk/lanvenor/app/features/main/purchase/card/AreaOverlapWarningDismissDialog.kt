/*
 * Dialog callback that does nothing but dismiss the given dialog.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.app.Dialog

internal object AreaOverlapWarningDismissDialog : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        it.dismiss()
    }
}
