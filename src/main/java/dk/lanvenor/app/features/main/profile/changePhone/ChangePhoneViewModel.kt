/*
 * Runs a phone-number change and the confirmation of its code, and exposes the results as flows
 * for the UI to collect. getRecaptchaClient fetches a reCAPTCHA client and keeps it in a state
 * flow. changePhoneNumber reads that client, runs an attestation to get a token, then calls
 * runChangePhone with the token or with null. A successful change is emitted on a shared flow,
 * while confirmPhoneNumber sends true or false through a one-time channel. Failures reach the UI
 * as StdError values via emitStdError.
 */
package dk.lanvenor.app.features.main.profile.changePhone

import android.app.Application

import androidx.lifecycle.bindLoading
import androidx.lifecycle.bindLoadingWithDelay
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope

import com.google.android.recaptcha.RecaptchaClient

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.user.ConfirmPhoneUseCase
import dk.lanvenor.app.core.usecases.user.ExecuteRecaptchaActionUseCase
import dk.lanvenor.app.core.usecases.user.GetRecaptchaClientUseCase
import dk.lanvenor.app.core.usecases.user.SaveNewPhoneUseCase
import dk.lanvenor.app.features.nstack.Translation

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class ChangePhoneViewModel @Inject constructor(
    private val confirmPhoneUseCase: ConfirmPhoneUseCase,
    private val getRecaptchaClientUseCase: GetRecaptchaClientUseCase,
    private val recaptchaActionUseCase: ExecuteRecaptchaActionUseCase,
    private val saveNewPhoneUseCase: SaveNewPhoneUseCase,
) : BaseViewModel() {

    /**
     * Only confirmPhoneNumber writes here, and only for a success or a BadRequest; any other
     * failure sends nothing and surfaces as a generic StdError instead.
     */
    private val _phoneConfirmResult = createOneTimeChannel<Boolean>()
    /**
     * Stays null until getRecaptchaClient succeeds, and changePhoneNumber reads whatever value is
     * current when it is called.
     */
    private val _recaptchaClient = MutableStateFlow<RecaptchaClient?>(null)
    /**
     * Has no replay, so an emission made while nothing is collecting is not delivered to
     * collectors that start later.
     */
    private val _successPhoneChangeShF = MutableSharedFlow<Unit>()
    val phoneConfirmResult: Flow<Boolean> = _phoneConfirmResult.receiveAsFlow()
    val successPhoneChangeShF: SharedFlow<Unit> = _successPhoneChangeShF

    fun changePhoneNumber(countryCode: String, phoneNumber: String) {
        val client = _recaptchaClient.value
        // Loading is switched on before the attestation, so the indicator is already showing while
        // the token is fetched and before runChangePhone binds its own request.
        setLoading(true)
        // If attestation fails, the change is still attempted without a token
        recaptchaActionUseCase.executeChangePhoneAttestation(client).onSuccess { token: String? ->
            runChangePhone(countryCode, phoneNumber, token)
        }.onError {
            runChangePhone(countryCode, phoneNumber, null)
        }.launchIn(viewModelScope)
    }

    fun confirmPhoneNumber(code: String) {
        confirmPhoneUseCase.confirmPhone(code)
            .bindLoadingWithDelay(this)
            .onSuccess { _phoneConfirmResult.send(true) }
            .onError { errorModel ->
                when (errorModel) {
                    is ErrorModel.Http.BadRequest -> _phoneConfirmResult.send(false)
                    else -> emitStdError(StdError())
                }
            }.launchIn(viewModelScope)
    }

    fun getRecaptchaClient(application: Application) {
        getRecaptchaClientUseCase.getRecaptchaClient(application)
            .bindLoading(this)
            .onSuccess { recaptchaClient ->
                _recaptchaClient.emit(recaptchaClient)
            }.onError { errorModel ->
                emitStdError(errorModel.mapToStdError())
            }.launchIn(viewModelScope)
    }

    /**
     * Chooses the texts for a failed change request. A CustomError keeps its own mapped error. A
     * BadRequest whose body is exactly "4002" gets the too-many-attempts texts. Anything else,
     * including a BadRequest with any other body, gets the generic change-phone error.
     */
    private fun getErrors(errorModel: ErrorModel): StdError {

        if (errorModel is ErrorModel.Http.CustomError) {
            return errorModel.mapToStdError()
        }

        if (errorModel is ErrorModel.Http.BadRequest && errorModel.errorBody == "4002") {

            return StdError(
                title = Translation.onboarding.tooManyAttempts,
                message = Translation.onboarding.tooManyAttemptsInfo,
                operationId = errorModel.operationId
            )
        }

        // The as? cast gives a null operation id for errors that are not HTTP errors.
        return getGenericPhoneChangeError((errorModel as? ErrorModel.Http)?.operationId)
    }

    private fun getGenericPhoneChangeError(operationId: String?): StdError {
        return StdError(
            title = Translation.userphonenumberprofile.changePhoneRequestErrorTitle,
            message = Translation.userphonenumberprofile.changePhoneRequestErrorMessage,
            operationId = operationId
        )
    }

    private fun runChangePhone(
        phoneCode: String,
        phoneNumber: String,
        verificationToken: String?
    ) {
        // verificationToken is null when the attestation failed or gave no token, and it is passed
        // on unchanged.
        saveNewPhoneUseCase.changePhoneNumber(phoneCode, phoneNumber, verificationToken)
            .bindLoadingWithDelay(this)
            .onSuccess { _successPhoneChangeShF.emit(Unit) }
            .onError { errorModel -> emitStdError(getErrors(errorModel)) }
            .launchIn(viewModelScope)
    }
}
