/*
 * Dialog button handler that runs the supplied callback first and only then dismisses the dialog.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.app.Dialog

internal class ChildTicketWarningAction(private val callback: () -> Unit) : Function1<Dialog, Unit> {
    override fun invoke(it: Dialog) {
        callback()
        it.dismiss()
    }
}
