/*
 * Binds FileDataStore to order_cache.json with the serializer of OrderCache, nested in
 * MyOrdersRepository, adding no members.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository

class OrderStorage(context: Context) : FileDataStore<MyOrdersRepository.OrderCache>(
    context,
    "order_cache.json",
    MyOrdersRepository.OrderCache.serializer()
)
