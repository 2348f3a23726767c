/*
 * Cancels the given dialog, which runs any cancel listener before dismissing it.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.app.Dialog

internal object NoLocationCancel1 : Function1<Dialog, Unit> {
    override fun invoke(it: Dialog) {
        it.cancel()
    }
}
