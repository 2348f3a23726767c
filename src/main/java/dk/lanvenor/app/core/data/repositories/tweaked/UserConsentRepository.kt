/*
 * Reads and saves the consent settings of the customer currently held by CustomerManager through
 * the Api. Responses pass through async, which returns the body or throws the mapped error.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.model.UserConsentData
import retrofit2.Response

class UserConsentRepository(private val api: Api,
                            private val customerManager: CustomerManager) : Repository() {

    suspend fun getUserConsentSettings() = api.getUserConsents(getCustomerId()).async()

    suspend fun saveUserConsentSettings(data: List<UserConsentData>): Boolean {
        api.updateUserConsents(getCustomerId(), data).async()
        // Reaching here means the update succeeded, because a failure throws instead of returning
        // false.
        return true
    }

    /**
     * The id is read on each call, so requests follow whichever customer the manager holds at that
     * moment.
     */
    private fun getCustomerId() = customerManager.customer.id

    // Returns the body of a successful response, otherwise throws the mapped error
    private fun <T> Response<T>.async(): T {
        val mapper = defaultRejseMapper()
        val body = body()
        if (!isSuccessful || body == null) throw toError(mapper)
        return body
    }
}
