package dk.lanvenor.app.core.usecases.youthcard

import android.net.Uri
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository
import dk.lanvenor.app.core.domain.error.ErrorModel

class MitIdGetTokenUseCase(
    private val mitIDAuthUrlUseCase: MitIDAuthUrlUseCase,
    private val mitIDRepository: MitIDRepository
) {

    @Throws(ErrorModel.DataError.NoData::class)
    suspend operator fun invoke(uri: Uri): Any? {
        val code = mitIDAuthUrlUseCase.getCode(uri)
        val tokens = mitIDRepository.getTokens(
            code, mitIDAuthUrlUseCase.getCodeVerifier()
        )
        return tokens
    }
}
