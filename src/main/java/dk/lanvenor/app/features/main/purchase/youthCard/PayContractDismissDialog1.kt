/*
 * Stateless singleton callback that closes whichever dialog it receives.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Dialog

internal object PayContractDismissDialog1 : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
