/*
 * Connects the token to SUSY through the MitID repository and stores the returned flag in shared
 * preferences. A BadRequest becomes the local youth-card "user not authorized with SUSY" error;
 * any other failure propagates unchanged.
 */
package dk.lanvenor.app.core.usecases.youthcard

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.RejseErrorLocal
import javax.inject.Inject

class ConnectToSUSYUseCase @Inject constructor(
    private val mitIDRepository: MitIDRepository,
    private val sharedPrefsRepository: SharedPrefsRepository
) {

    suspend operator fun invoke(tokenId: String): Boolean {
        val response = try {
            mitIDRepository.connectToSUSY(tokenId)
        } catch (error: ErrorModel.Http.BadRequest) {
            throw RejseErrorLocal.YouthCard.UserNotAuthorizedWithSUSY.asErrorModel()
        }

        // Reached only when the call succeeds, so a thrown error leaves the stored preference as
        // it was.
        sharedPrefsRepository.userRegisteredToSUSY = response

        return response
    }
}
