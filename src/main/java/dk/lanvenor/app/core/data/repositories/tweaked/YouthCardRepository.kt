/*
 * Wraps the youth-card endpoints of Api for the current customer, running each call on
 * Dispatchers.IO. The customer id is read from CustomerManager at call time. Order possibilities
 * are kept in memory until clearCache resets them, while the other reads always go to the network.
 * Reads throw the mapped error on failure, and state-changing calls return the Boolean from
 * mapSuccessNoBody.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.dtos.youthcard.YouthCardNextPeriodRequest
import dk.lanvenor.app.core.data.network.dtos.youthcard.YouthCardRebateRequest
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardOrderPossibility
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebateState

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YouthCardRepository(
    val api: Api,
    private val customerManager: CustomerManager
) : Repository() {

    /**
     * A getter rather than a stored value, so each request uses whichever customer the manager
     * holds at that moment.
     */
    private val customerId get() = customerManager.customer.id
    /**
     * Null means nothing has been fetched yet; an empty list is treated the same way and fetched
     * again.
     */
    private var cachedPossibilities: List<YouthCardOrderPossibility>? = null

    /**
     * Forces the next getOrderPossibilities call to go to the network.
     */
    fun clearCache() { cachedPossibilities = null }

    /**
     * The request body is built before switching to IO, and the result is whatever
     * mapSuccessNoBody reports for the response.
     */
    suspend fun changeRebateStatus(rebateId: Long, state: YouthCardRebateState): Boolean {
        val requestBody = YouthCardRebateRequest(rebateId, state)
        return withContext(Dispatchers.IO) {
            api.changeRebateState(customerId, requestBody).mapSuccessNoBody()
        }
    }

    suspend fun getOrderPossibilities(): List<YouthCardOrderPossibility> = withContext(Dispatchers.IO) {
        // A non-empty cached list is returned without a network call
        cachedPossibilities?.takeIf { it.isNotEmpty() }?.let { return@withContext it }
        val response = api.getOrderPossibilities(customerId)
        val mapper = defaultRejseMapper()
        val body = response.body()
        // A successful response with no body also counts as failure, so callers get an exception
        // instead of null.
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        // Only a successful, non-null body reaches the cache; a thrown error leaves it untouched.
        cachedPossibilities = body
        body
    }

    suspend fun getRebateByCustomerId(): YouthCardRebate = withContext(Dispatchers.IO) {
        val response = api.getRebateByCustomerId(customerId)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        body
    }

    suspend fun isYouthCardExisting(): Boolean = withContext(Dispatchers.IO) {
        val response = api.isYouthCardExist(customerId)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        body
    }

    /**
     * Sends both period dates with the rebate id in one request, mapped to a Boolean as in
     * changeRebateStatus.
     */
    suspend fun submitNewPeriod(period1Start: LocalDate, period2End: LocalDate, rebateId: Long): Boolean {
        val requestBody = YouthCardNextPeriodRequest(period1Start, period2End, rebateId)
        return withContext(Dispatchers.IO) {
            api.submitNewYouthPeriod(customerId, requestBody).mapSuccessNoBody()
        }
    }
}
