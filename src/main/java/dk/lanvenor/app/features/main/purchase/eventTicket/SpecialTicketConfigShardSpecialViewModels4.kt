package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SpecialTicketConfigShardSpecialViewModels4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Explicit extras take priority. When the producer returns non-null, the lazy owner is
        // never resolved.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Falls back to the owner's default extras, or empty extras if the owner has no default factory
        val owner = ownerDelegate.value
        // An owner without a default factory gives CreationExtras.Empty rather than failing.
        val factory = owner as? HasDefaultViewModelProviderFactory
        return if (factory != null) {
            factory.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
