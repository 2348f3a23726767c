/*
 * Exchanges the authorization code from a redirect URI for tokens. The code comes from
 * MitIDAuthUrlUseCase, is paired with its stored PKCE verifier, and is then sent to the
 * repository.
 */
package dk.lanvenor.app.core.usecases.youthcard

import android.net.Uri
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.youthcard.TokenResponse
import javax.inject.Inject

class MitIdGetTokenUseCase @Inject constructor(
    private val mitIDAuthUrlUseCase: MitIDAuthUrlUseCase,
    private val mitIDRepository: MitIDRepository
) {

    @Throws(ErrorModel.DataError.NoData::class)
    suspend operator fun invoke(uri: Uri): TokenResponse {
        // Throws NoData before any repository call if the URI lacks a code.
        val code = mitIDAuthUrlUseCase.getCode(uri)
        val tokens = mitIDRepository.getTokens(
            code, mitIDAuthUrlUseCase.getCodeVerifier()
        )
        return tokens
    }
}
