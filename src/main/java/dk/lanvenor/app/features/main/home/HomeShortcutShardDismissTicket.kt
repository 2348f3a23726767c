/*
 * Drops one ticket via the shard's ticket view model, then closes the given dialog.
 */
package dk.lanvenor.app.features.main.home

import android.app.Dialog
import dk.lanvenor.app.core.domain.model.Ticket

/**
 * Dismisses the ticket and closes the dialog
 */
private class HomeShortcutShardDismissTicket(
    private val shard: HomeShortcutShard,
    private val ticket: Ticket
) : (Dialog) -> Unit {
    override fun invoke(d: Dialog) {
        // If this throws, the dialog stays open.
        shard.ticketViewModel.dismissTicket(ticket)
        d.dismiss()
    }
}
