/*
 * Builds the OAuth authorization URL for a PKCE login and reads the authorization code back from
 * the redirect deep link. getAuthUrl asks the repository for fresh PKCE credentials and puts their
 * state, challenge and nonce into the query. getCodeVerifier later reads the verifier from the
 * same repository, so getAuthUrl must run before the token exchange.
 */
package dk.lanvenor.app.core.usecases.youthcard

import android.net.Uri
import dk.lanvenor.app.core.data.repositories.tweaked.PKCECacheRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.utilities.OAuthUtils
import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.util.extensions.getLanguageCode
import javax.inject.Inject
import okhttp3.HttpUrl

class MitIDAuthUrlUseCase @Inject constructor(
    private val pkceCacheRepository: PKCECacheRepository,
) {

    @Throws(ErrorModel.DataError.NoData::class)
    fun getCode(deeplink: Uri): String {
        // Throws NoData when the link has no code query parameter.
        val code = deeplink.getQueryParameter("code") ?: run {
            throw ErrorModel.DataError.NoData
        }
        return code
    }

    fun getAuthUrl(): String {
        // Each call creates new credentials, so the verifier that getCodeVerifier returns should
        // belong to the URL the user actually opened.
        val pkceCredentials = pkceCacheRepository.initNewPKCECredentials()
        return buildAuthUrl(pkceCredentials).toString()
    }

    private fun getBuilder(): HttpUrl.Builder {
        // The host is taken from a fixed URL, so the non-null assertion below relies on that URL
        // parsing with a host.
        val host = Uri.parse("https://netseidbroker.dk").host
        return HttpUrl.Builder()
            .scheme("https")
            .host(host!!)
    }

    fun getCodeVerifier(): String {
        return pkceCacheRepository.getCodeVerifierForLastOperation()
    }

    private fun buildAuthUrl(pkceCredentials: OAuthUtils.PKCECredentials): HttpUrl {
        // addPathSegments splits on slashes, which gives the path /op/connect/authorize.
        val urlBuilder = getBuilder()
            .addPathSegments("op")
            .addPathSegments("connect/authorize")

        // Values are passed raw, and addQueryParameter percent-encodes them, so the JSON in
        // idp_params needs no manual escaping.
        val queryMap = mapOf(
            "response_type" to "code",
            "response_mode" to "query",
            "client_id" to "YOUR_CLIENT_ID",
            "redirect_uri" to "https://blobs.ticket-app.example/mitid/callback",
            "idp_values" to "mitid",
            "scope" to "openid",
            "state" to pkceCredentials.state,
            "code_challenge" to pkceCredentials.codeChallenge,
            "code_challenge_method" to pkceCredentials.codeChallengeMethod,
            "idp_params" to "{\"mitid\":" +
                    "{\"enable_app_switch\":true," +
                    "\"app_switch_os\":\"android\"," +
                    "\"app_switch_url\":\"https://app-links.example/mitid\"}}",
            "nonce" to pkceCredentials.nonce,
            "language" to NStack.language.getLanguageCode()
        )
        // mapOf keeps insertion order, so the parameters appear in the URL in the order listed.
        for ((key, value) in queryMap) {
            urlBuilder.addQueryParameter(key, value)
        }

        return urlBuilder.build()
    }
}
