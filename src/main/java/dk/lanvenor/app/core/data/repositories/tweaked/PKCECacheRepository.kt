/*
 * Makes a PKCE verifier and challenge pair and keeps only its code verifier in shared preferences.
 * initNewPKCECredentials must run before getCodeVerifierForLastOperation, or the read throws.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.utilities.OAuthUtils

class PKCECacheRepository(
    private val sharedPrefsRepository: SharedPrefsRepository,
) : Repository() {
    fun getCodeVerifierForLastOperation(): String {
        // An empty stored value counts as missing, so error throws IllegalStateException rather
        // than returning an empty verifier.
        return sharedPrefsRepository.codeVerifierForYouthCardFlow.takeIf { it.isNotEmpty() }
            ?: error("No PKCE Credentials")
    }

    fun initNewPKCECredentials(): OAuthUtils.PKCECredentials {
        val createPKCECredentials = OAuthUtils.createPKCECredentials()
        // Overwrites any earlier verifier, so only the most recently created pair can be
        // completed.
        sharedPrefsRepository.codeVerifierForYouthCardFlow = createPKCECredentials.codeVerifier
        return createPKCECredentials
    }
}
