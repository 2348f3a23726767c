/*
 * Dialog callback that dismisses the given dialog, with no other effect.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import android.app.Dialog

internal object SpecialTicketConfigShardPayContract1_3 : (Dialog) -> Unit {
    override fun invoke(d: Dialog) {
        d.dismiss()
    }
}
