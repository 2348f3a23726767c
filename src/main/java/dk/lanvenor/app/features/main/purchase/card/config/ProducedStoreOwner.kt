/*
 * Forwards to the given owner producer on each call, returning whatever owner it yields.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.lifecycle.ViewModelStoreOwner

internal class ProducedStoreOwner(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
