/*
 * Builds a ViewModelProvider backed by the Shard's own ViewModelStore and the application-wide
 * AndroidViewModelFactory, throwing IllegalStateException when the Shard has no activity.
 */
package dk.lanvenor.app.features.widgets

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ShardViewModelProviders {

    fun of(shard: Shard): ViewModelProvider {
        val app = shard.getActivity()?.application
            ?: throw IllegalStateException("Can't access ViewModelProvider for Shard ")
        return ViewModelProvider(
            (shard as ViewModelStoreOwner),
            ViewModelProvider.AndroidViewModelFactory.getInstance(app)
        )
    }
}
