/*
 * Wraps an owner producer and calls it on every invocation, returning whatever owner it yields
 * without caching.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.lifecycle.ViewModelStoreOwner

class SpecialTicketConfigShardSpecialViewModels2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
