package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.managers.OrderManagerImpl

/**
 * Holds the single order cache of OrderManagerImpl in single_order_cache.json.
 */
class SingleOrderStorage(context: Context) : FileDataStore<OrderManagerImpl.SingleOrderCacheEntryCacheMap>(
    context,
    "single_order_cache.json",
    OrderManagerImpl.SingleOrderCacheEntryCacheMap.serializer()
)
