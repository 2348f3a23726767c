/*
 * Runs the phone-number login for onboarding: it gets a reCAPTCHA client, runs an attestation with
 * it to get a token, then logs in with the country, phone and token, and finally verifies the SMS
 * code. getRecaptchaClient should finish before login, because login reads whatever client is
 * stored at that moment. A successful login stores LoginData and signals isUserLoggedIn, and
 * validateSMSCode later reads the stored uId. Most failures are reported through emitStdError; a
 * rejected SMS code goes to the verificationError channel instead.
 */
package dk.lanvenor.app.features.onboarding.login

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
import dk.lanvenor.app.core.data.managers.OnboardingEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.user.ExecuteRecaptchaActionUseCase
import dk.lanvenor.app.core.usecases.user.GetRecaptchaClientUseCase
import dk.lanvenor.app.core.usecases.user.LoginUseCase
import dk.lanvenor.app.core.usecases.user.VerifyPhoneUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class LoginViewModel @Inject constructor(
    private val executeRecaptchaActionUseCase: ExecuteRecaptchaActionUseCase,
    private val getRecaptchaClientUseCase: GetRecaptchaClientUseCase,
    private val loginUseCase: LoginUseCase,
    private val trackingManager: TrackingManager,
    private val verifyPhoneUseCase: VerifyPhoneUseCase,
) : BaseViewModel() {

    init {
        // This runs once per ViewModel instance, so the Start step is tracked when the screen's
        // model is created, not on each login attempt.
        trackingManager.trackOnboarding(OnboardingEvent(OnboardingEvent.Step.Start))
    }

    private val _smsVerificationShallRestore = createOneTimeChannel<Boolean>()
    val smsVerificationShallRestore: Flow<Boolean> = _smsVerificationShallRestore.receiveAsFlow()
    private val _verificationError = createOneTimeChannel<Boolean>()
    val verificationError: Flow<Boolean> = _verificationError.receiveAsFlow()

    private val _blockSendSmsButton = MutableStateFlow(false)
    val blockSendSmsButton: StateFlow<Boolean> = _blockSendSmsButton

    /**
     * Stays null until getRecaptchaClient succeeds, and login passes the current value as it is,
     * so it can pass null.
     */
    private val _recaptchaClient = MutableStateFlow<RecaptchaClient?>(null)

    data class LoginData(
        val phone: String,
        val country: String,
        val uId: String
    ) {
        // Drops the first character and parses the rest, so "+45" gives 45 and "+4a" gives null.
        // The country must be at least one character long, because substring(1) throws on an empty
        // string.
        fun countryAsCodeNumber(): Int? {
            return country.substring(1).toIntOrNull()
        }
    }

    private val _loginData = MutableStateFlow<LoginData?>(null)
    val loginData: StateFlow<LoginData?> = _loginData

    private val _isUserLoggedIn = createOneTimeChannel<Unit>()
    val isUserLoggedIn: Flow<Unit> = _isUserLoggedIn.receiveAsFlow()

    fun getRecaptchaClient(application: Application) {
        getRecaptchaClientUseCase.getRecaptchaClient(application)
            .bindLoading(this)
            .onSuccess {
                _recaptchaClient.emit(it)
            }
            .onError {
                emitStdError(genericLoginErrorMsg())
            }
            .launchIn(viewModelScope)
    }

    fun login(
        country: String,
        phone: String
    ) {
        // Clears any earlier verification error before a new attempt starts.
        _verificationError.trySend(false)
        blockSmsButton()
        // Loading is switched on by hand because the attestation flow is not bound to loading. The
        // error branch switches it off, and on success runLogin takes over with its own loading
        // binding.
        setLoading(true)

        executeRecaptchaActionUseCase.executeSingUpAttestation(_recaptchaClient.value)
            .onSuccess {
                runLogin(country, phone, it)
            }
            .onError {
                setLoading(false)
                emitStdError(genericLoginErrorMsg())
            }
            .launchIn(viewModelScope)
    }

    fun validateSMSCode(code: String) {
        trackingManager.trackOnboarding(OnboardingEvent(OnboardingEvent.Step.Validate))
        _verificationError.trySend(false)
        // The uId is null when no login has succeeded yet, because loginData is only set in
        // runLogin.
        verifyPhoneUseCase.verify(
            loginData.value?.uId,
            code
        )
            .bindLoadingWithDelay(this)
            .onError {
                // A BadRequest is treated as a wrong code and shown inline through
                // verificationError. Any other error becomes a general error.
                if (it is ErrorModel.Http.BadRequest)
                    _verificationError.send(true)
                else
                    emitStdError(it.mapToStdError())
            }
            .onSuccess {
                trackingManager.trackOnboarding(OnboardingEvent(OnboardingEvent.Step.Complete))
                // Forwards the Boolean returned by verification to the screen as a one-time event.
                _smsVerificationShallRestore.send(it)
            }
            .launchIn(viewModelScope)
    }

    // Keeps the send SMS button disabled for ten seconds
    private fun blockSmsButton() {
        // Each call starts its own coroutine and its own ten-second timer.
        viewModelScope.launch {
            _blockSendSmsButton.emit(true)
            delay(10.toDuration(DurationUnit.SECONDS))
            _blockSendSmsButton.emit(false)
        }
    }

    /**
     * No caller here passes operationId, so the generic error always has a null operation id.
     */
    private fun genericLoginErrorMsg(operationId: String? = null) = StdError(
        title = Translation.error.logInError,
        message = Translation.onboarding.loginErrorMessage,
        operationId = operationId
    )

    /**
     * The checks run in order. A CustomError keeps its own mapping, and a BadRequest whose body is
     * "4002" becomes the too-many-attempts message. Any other BadRequest falls through to the
     * generic login error.
     */
    private fun getErrorForLoginFlow(it: ErrorModel): StdError {
        return if (it is ErrorModel.Http.CustomError) {
            it.mapToStdError()
        } else if (it is ErrorModel.Http.BadRequest && it.errorBody == "4002") {
            StdError(
                title = Translation.onboarding.tooManyAttempts,
                message = Translation.onboarding.tooManyAttemptsInfo,
                operationId = it.operationId
            )
        } else if (it is ErrorModel.Http.Forbidden) {
            StdError(
                title = Translation.error.logInError,
                message = Translation.error.loginErrorForeignPhone,
                operationId = it.operationId
            )
        } else if (it is ErrorModel.Http.ServerError) {
            StdError(
                title = Translation.error.logInError,
                message = Translation.error.noConnection,
                operationId = it.operationId
            )
        } else
            genericLoginErrorMsg()
    }

    /**
     * Only called after the attestation succeeds. On success, the login result becomes the uId
     * that validateSMSCode needs later.
     */
    private fun runLogin(country: String, phone: String, captchaToken: String) {
        loginUseCase.login(country, phone, captchaToken)
            .bindLoadingWithDelay(this)
            .onError {
                emitStdError(getErrorForLoginFlow(it))
            }
            .onSuccess {
                val loginData = LoginData(
                    phone = phone,
                    country = country,
                    uId = it
                )
                // loginData is emitted before the logged-in event, so anyone reacting to
                // isUserLoggedIn already sees the new data.
                _loginData.emit(loginData)
                _isUserLoggedIn.send(Unit)
            }
            .launchIn(viewModelScope)
    }

}
