/*
 * Only dismisses the given dialog; it does not trigger a cancel listener.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.app.Dialog

internal object OrderErrorDismiss : Function1<Dialog, Unit> {
    override fun invoke(it: Dialog) {
        it.dismiss()
    }
}
