/*
 * Wraps an owner-producing function; every invoke calls it again, so no owner is cached here.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.lifecycle.ViewModelStoreOwner

internal class ProducedStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
