/*
 * Dialog callback that dismisses the dialog passed to it, and nothing else.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import android.app.Dialog

internal object SpecialTicketConfigShardShowOrderError2_1 : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        it.dismiss()
    }
}
