package dk.lanvenor.app.features.main.home

import dk.lanvenor.app.core.utilities.DotTime

/**
 * The heartbeat updates the time-out value of the ticket view model
 * with the current time
 */
private class HomeShortcutShardHeartbeat(private val shard: HomeShortcutShard) : Runnable {
    override fun run() {
        // Each run replaces timeOut with the current time once; it never reschedules itself.
        shard.ticketViewModel.timeOut.value = DotTime.now().time
    }
}
