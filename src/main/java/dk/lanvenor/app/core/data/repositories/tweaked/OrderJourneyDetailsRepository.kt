/*
 * Persists order journey details as one serializable map in the storage. save reads the whole map,
 * sets one entry and writes it all back; load reads the map and looks one id up. Both rely on
 * loadFile.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.repositories.RepositoryException
import dk.lanvenor.app.core.data.storage.OrderJourneyDetailsStorage
import dk.lanvenor.app.core.domain.model.OrderJourneyDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import timber.log.Timber

class OrderJourneyDetailsRepository(
    private val orderJourneyDetailsStorage: OrderJourneyDetailsStorage
) : Repository() {
    @Serializable
    data class OrderJourneyDetailsCache(
        val ticketJourneyDetails: Map<String, OrderJourneyDetails>
    )

    suspend fun save(orderId: String, orderJourneyDetails: OrderJourneyDetails) {
        withContext(Dispatchers.IO) {
            loadFile().let {
                // An existing entry under the same id is replaced.
                it[orderId] = orderJourneyDetails
                orderJourneyDetailsStorage.add(OrderJourneyDetailsCache(it))
            }
        }
    }

    suspend fun load(ticketId: String): OrderJourneyDetails? {
        // The lookup key is copied onto the found object's orderId before it is returned.
        return withContext(Dispatchers.IO) { loadFile()[ticketId]?.apply { orderId = ticketId } }
    }

    suspend fun loadFile(): MutableMap<String, OrderJourneyDetails> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                orderJourneyDetailsStorage.get()?.run {
                    ticketJourneyDetails.toMutableMap()
                }
            } catch (e: RepositoryException) {
                Timber.d("Could not load file")
                null
            }
        } ?: mutableMapOf()
    }
}
