/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing the owner to be created on the
 * first call.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
