/*
 * Reads the owner's ViewModelStore through the lazy delegate, so the owner is resolved once, on
 * first invoke.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
