/*
 * Fetches the current customer's card subscriptions from the API and keeps the last list in memory
 * for a short time, so repeated reads within that window skip the network. getSubscriptions checks
 * the cache first, then requests with the customer id from CustomerManager and stores the result
 * with its timestamp. removeSubscription drops the cache after the removal call returns, so the
 * next read fetches again.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.CardSubscription

class CardSubscriptionRepository(
    private val api: Api,
    private val customerManager: CustomerManager
) : Repository() {


    /**
     * The last fetched list, where null means there is nothing to reuse; it is set by a successful
     * fetch and cleared on expiry or after a removal.
     */
    private var cardSubscriptions: List<CardSubscription>? = null
    private var savedTimeStamp: Long = 0

    suspend fun getSubscriptions(): List<CardSubscription> {

        val cachedCardSubscriptions = getCachedCardSubscriptions()
        if (cachedCardSubscriptions != null) {
            return cachedCardSubscriptions
        }

        val customerId = getCustomerId()
        val response = api.getCardSubscriptions(
            customerId = customerId,
            status = "1"
        )
        val mapper = defaultRejseMapper()
        val body = response.body()
        // A failed call or a missing body becomes the error built by the shared mapper and is
        // thrown, so nothing is cached.
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body.also {
            cardSubscriptions = it
            savedTimeStamp = System.currentTimeMillis()
        }
    }

    private fun getCustomerId() = customerManager.getCustomer().id


    suspend fun removeSubscription(subscriptionId: String): Boolean {
        val customerId = getCustomerId()
        // The also block runs only after mapSuccessNoBody returns, whichever Boolean it gives, so
        // even a reported failure forces a refetch.
        return api.removeCardSubscription(customerId, subscriptionId).mapSuccessNoBody().also {
            cardSubscriptions = null
        }
    }

    // Cached subscriptions are reused for up to 10 seconds.
    private fun getCachedCardSubscriptions(): List<CardSubscription>? {
        val currentTimeStamp = System.currentTimeMillis()
        // The bound is inclusive: a list saved at 1000 ms is still served at 11000 ms and
        // discarded at 11001 ms.
        val isCacheValid = (cardSubscriptions != null) &&
                (currentTimeStamp - savedTimeStamp <= 10000)
        return if (cardSubscriptions != null && isCacheValid) {
            cardSubscriptions
        } else {
            cardSubscriptions = null
            null
        }
    }



}
