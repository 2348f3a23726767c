/*
 * Singleton dialog callback that only dismisses the dialog it receives.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Dialog

internal object PayContractDismissDialog3 : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
