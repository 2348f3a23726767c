/*
 * Returns the view model store of the owner, which the Lazy resolves on first use.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class LazyOwnerStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
