package dk.lanvenor.app.core.domain.model

import dk.nodes.nstack.kotlin.NStack

object RateReminderActions {
    // Forwards a rate reminder action to NStack
    private suspend fun send(action: String) {
        // Suspends until NStack handles the action, so callers must run inside a coroutine.
        NStack.RateReminder.action(action)
    }
}
