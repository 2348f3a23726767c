/*
 * Supplies the ViewModelStore of the lazily resolved owner; the Lazy resolves the owner only on
 * first access.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpecialTicketConfigShardSpecialViewModels3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
