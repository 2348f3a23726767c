/*
 * Forwards to the given owner producer, calling it again on every invoke without caching.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
