/*
 * Stateless singleton callback that dismisses the dialog passed to it.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Dialog

internal object PayContractDismissDialog2 : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
