/*
 * Runs MitID onboarding into SUSY as cold flows that report every outcome as a UseCaseResult
 * instead of throwing. registerWithSUSY trades a deeplink for a token and validates its userinfo
 * token into a MitID. It then connects that MitID to SUSY, and on completion ends the MitID
 * session and refreshes the customer. The token field carries the id token from registration to
 * logout, so logout only happens once a token was fetched by this instance.
 */
package dk.lanvenor.app.core.usecases.youthcard

import android.net.Uri
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.youthcard.TokenResponse
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

class MitIdOnBoardingUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val validateAndGetMitIdUseCase: ValidateAndGetMitIdUseCase,
    private val connectToSUSYUseCase: ConnectToSUSYUseCase,
    private val logOutFromMitIdSessionUseCase: LogOutFromMitIdSessionUseCase,
    private val mitIdGetTokenUseCase: MitIdGetTokenUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase
) {
  /**
   * Set in registerWithSUSY and cleared when the logout flow completes; while null,
   * logOutFromMitIdSession returns without calling logout.
   */
  private var token: TokenResponse? = null

  fun shallStartMitIdRegistration() = flow {
    try {
      // An unregistered user surfaces as an Error, because this exception falls through to the
      // Throwable branch; a registered user always gets Success(false).
      if (!sharedPrefsRepository.userRegisteredToSUSY) throw IllegalStateException("User not registered")
      emit(UseCaseResult.Success(value = false))
    } catch (errorModel: ErrorModel) {
      Timber.w("Usecase errorModel: $errorModel")
      emit(UseCaseResult.Error(error = errorModel))
    } catch (throwable: Throwable) {
      Timber.w("Usecase throwable: ${throwable.message}")
      emit(UseCaseResult.Error(error = throwable.toError()))
    }
  }.flowOn(coroutineDispatcher)

  fun registerWithSUSY(deeplink: Uri) = flow {
    try {
      if (sharedPrefsRepository.userRegisteredToSUSY) {
        emit(UseCaseResult.Success(value = false))
      } else {
        // Get token and mitId
        val response = mitIdGetTokenUseCase.invoke(deeplink)
        // Save token for later
        this@MitIdOnBoardingUseCase.token = response.copy()

        // Validation failures arrive as ParseError, an ErrorModel, so the first catch emits them
        // unchanged.
        val mitId = getMitId(response)

        //Connect with SUSY
        val connectResult = connectToSUSYUseCase.invoke(mitId)
        emit(UseCaseResult.Success(value = connectResult))
      }
    } catch (errorModel: ErrorModel) {
      Timber.w("Usecase errorModel: $errorModel")
      emit(UseCaseResult.Error(error = errorModel))
    } catch (throwable: Throwable) {
      Timber.w("Usecase throwable: ${throwable.message}")
      emit(UseCaseResult.Error(error = throwable.toError()))
    }
  }.flowOn(coroutineDispatcher).onCompletion {
    // Runs after success, error or cancellation, including the already-registered case, on the
    // collector's context, since it follows flowOn.
    logOutFromMitIdSession()
    refreshCustomerUseCase().runBlockingOrIgnore()
  }

  private suspend fun logOutFromMitIdSession() {
    logOutFromMitIdSessionUseCase(token?.idToken ?: return).onCompletion {
      token = null
    }.runBlockingOrIgnore()
  }

  private fun getMitId(response: TokenResponse) = try {
    validateAndGetMitIdUseCase(response.userinfoToken)
  } catch (throwable: Throwable) {
    throw ErrorModel.DataError.ParseError(throwable)
  }
}
