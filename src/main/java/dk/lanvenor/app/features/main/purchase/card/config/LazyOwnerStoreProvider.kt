/*
 * Reads the store from the lazy owner each time; the owner is computed once and reused afterwards.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
