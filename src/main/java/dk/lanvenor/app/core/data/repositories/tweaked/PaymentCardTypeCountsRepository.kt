/*
 * Saves and loads a map of string keys to integer counts through PaymentCardTypeCountsStorage,
 * wrapping it in a serializable cache object. Both calls switch to the IO dispatcher, so callers
 * may use them from the main thread.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

class PaymentCardTypeCountsRepository(
    private val paymentCardTypeCountsStorage: PaymentCardTypeCountsStorage,
) : Repository() {
    suspend fun save(cachedPaymentCardTypeCounts: Map<String, Int>) {
        withContext(Dispatchers.IO) {
            // The map is wrapped so storage receives one serializable object rather than a raw
            // map.
            paymentCardTypeCountsStorage.add(PaymentCardTypeCountsCache(cachedPaymentCardTypeCounts))
        }
    }

    suspend fun load(): Map<String, Int> {
        return withContext(Dispatchers.IO) {
            // When nothing has been stored, the result is an empty map rather than null, so
            // callers need no null check.
            paymentCardTypeCountsStorage.get()?.cachedPaymentCardTypeCounts ?: mutableMapOf()
        }
    }

    @Serializable
    data class PaymentCardTypeCountsCache(val cachedPaymentCardTypeCounts: Map<String, Int>)
}
