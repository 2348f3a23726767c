/*
 * Talks to two remote services for MitID: it posts an access token to the main API for the current
 * customer, trades an authorization code and PKCE verifier for tokens at the broker, and logs a
 * token out there. Every call runs on Dispatchers.IO, so callers may use any dispatcher.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.NesteIdBrokerApi
import dk.lanvenor.app.core.data.network.dtos.youthcard.LogoutTokenRequest
import dk.lanvenor.app.core.data.network.dtos.youthcard.YouthCardConnectToSusyRequest
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.model.youthcard.TokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MitIDRepository(
    private val api: Api,
    val nesteIdBrokerApi: NesteIdBrokerApi,
    private val customerManager: CustomerManager,
) : Repository() {
    /**
     * This is read through the getter on each use, so the id belongs to whichever customer the
     * manager holds when a request is built.
     */
    private val customerId get() = customerManager.getCustomer().id

    /**
     * The Boolean is whatever mapSuccessNoBody derives from the response.
     */
    suspend fun connectToSUSY(accessToken: String): Boolean {
        val body = YouthCardConnectToSusyRequest(accessToken)
        return withContext(Dispatchers.IO) {
            api.postMitIdToken(customerId, body).mapSuccessNoBody()
        }
    }

    suspend fun getTokens(authorizationCode: String, key: String): TokenResponse {
        return withContext(Dispatchers.IO) {
            // Exchanges the authorization code for tokens (PKCE flow)
            val response = nesteIdBrokerApi.getToken(
                grantType = "authorization_code",
                code = authorizationCode,
                clientId = "YOUR_CLIENT_ID",
                redirectUri = "https://blobs.ticket-app.example/mitid/callback",
                codeVerifier = key
            )

            val mapper = defaultRejseMapper()
            // A body is returned only when it is non-null and the status is successful; otherwise
            // the response is turned into an exception with the default mapper and thrown.
            response.body().takeIf { it != null && response.isSuccessful }
                ?: throw response.toError(mapper)
        }
    }

    suspend fun logOutUser(tokenId: String) {
        return withContext(Dispatchers.IO) {
            nesteIdBrokerApi.logOutUser(LogoutTokenRequest(tokenId)).mapSuccessNoBody()
        }
    }
}
