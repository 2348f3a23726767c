/*
 * Builds the values for a PKCE OAuth request: a random code verifier, its SHA-256 challenge, and
 * random UUID state and nonce strings. The challenge is derived from the verifier in the same
 * call, so each returned pair matches.
 */
package dk.lanvenor.app.core.utilities

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

object OAuthUtils {

    data class PKCECredentials(
        val codeVerifier: String,
        val codeChallenge: String,
        val nonce: String,
        val state: String
    ) {
        /**
         * Fixed to S256 to match the SHA-256 hash in createPKCEChallenge; it is declared in the
         * class body, so equals, copy and toString ignore it.
         */
        val codeChallengeMethod: String = "S256"
    }

    fun createPKCECredentials(): PKCECredentials {
        val codeVerifier = createPKCECodeVerifier()
        val codeChallenge = createPKCEChallenge(codeVerifier)
        val state: String = UUID.randomUUID().toString()
        val nonce: String = UUID.randomUUID().toString()
        return PKCECredentials(
            codeVerifier = codeVerifier,
            codeChallenge = codeChallenge,
            nonce = nonce,
            state = state
        )
    }

    private fun createPKCEChallenge(codeVerifier: String): String {
        val bytes: ByteArray = codeVerifier.toByteArray(Charsets.UTF_8)
        val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes)
        return Base64.encodeToString(
            messageDigest.digest(),
            Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
        )
    }

    /**
     * The code is generated based on randomness
     *
     */
    private fun createPKCECodeVerifier(): String {
        val sr = SecureRandom()
        // 64 random bytes encode to 86 URL-safe characters once padding is dropped.
        val randomBytes = ByteArray(64)
        sr.nextBytes(randomBytes)
        return Base64.encodeToString(
            randomBytes,
            Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
        )
    }
}
