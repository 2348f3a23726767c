/*
 * Saves and loads a map of string keys to card names through PaymentCardsStorage, wrapping it in
 * CardNameCache. Both calls run on the IO dispatcher, so callers can suspend without blocking
 * their own thread.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.storage.PaymentCardsStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

class PaymentCardsRepository(
    private val paymentCardsStorage: PaymentCardsStorage,
) : Repository() {
    suspend fun save(cachedCardNames: Map<String, String>) {
        withContext(Dispatchers.IO) {
            // The whole map is passed in one save, not key by key.
            paymentCardsStorage.add(CardNameCache(cachedCardNames))
        }
    }

    suspend fun load(): Map<String, String> {
        return withContext(Dispatchers.IO) {
            // A missing stored cache becomes an empty map, so load never returns null.
            paymentCardsStorage.get()?.cardNames ?: mutableMapOf()
        }
    }

    @Serializable
    data class CardNameCache(val cardNames: Map<String, String>)
}
