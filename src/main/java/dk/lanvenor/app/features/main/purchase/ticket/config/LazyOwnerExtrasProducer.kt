/*
 * Extras from the given producer win when it exists and returns non-null. Otherwise the owner is
 * resolved from the Lazy, and its default extras are used, or CreationExtras.Empty when it has no
 * default factory.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class LazyOwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else CreationExtras.Empty
    }
}
