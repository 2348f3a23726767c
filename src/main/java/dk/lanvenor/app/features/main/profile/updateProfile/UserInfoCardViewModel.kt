/*
 * Backs a user info form: it shows the customer, checks the entered fields and saves changes. The
 * cached customer is shown at once and replaced when a refresh succeeds. validate builds a
 * UserFormErrors whose rules depend on the FlowType, emits it, then sets a pass/fail flag.
 * updateCustomer logs a start event, sends the change and, on success, logs completion and sends a
 * one-time flag saying whether email verification is needed.
 */
package dk.lanvenor.app.features.main.profile.updateProfile

import androidx.core.util.PatternsCompat
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.bindLoadingWithDelay
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.RegistrationEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.usecases.user.UpdateCustomerUseCase
import dk.lanvenor.app.features.nstack.Translation
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class UserInfoCardViewModel @Inject constructor(
    private val customer: CustomerManager,
    private val updateCustomerUseCase: UpdateCustomerUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    internal val trackingManager: TrackingManager
) : BaseViewModel() {

    /**
     * Set once in init from the cached customer; a later refresh does not change it.
     */
    private val _isDataChangesLocked = MutableStateFlow(false)
    /**
     * With replay = 1, a collector that subscribes after validation still gets the latest result.
     */
    private val _userFormValidationErrors = MutableSharedFlow<UserFormErrors>(replay = 1)
    private val _validationResultState = MutableStateFlow(false)
    private val _customerData = MutableStateFlow<Customer?>(null)
    /**
     * Each value sent here is consumed once through receiveAsFlow and is not replayed to later
     * collectors.
     */
    internal val _userSavedEvent = createOneTimeChannel<Boolean>()

    val userFormValidationErrors: SharedFlow<UserFormErrors> = _userFormValidationErrors
    val isDataChangesLocked: StateFlow<Boolean> = _isDataChangesLocked
    val validationResultState: StateFlow<Boolean> = _validationResultState
    val userSavedEvent = _userSavedEvent.receiveAsFlow()
    val customerData: StateFlow<Customer?> = _customerData

    init {
        loadCustomer()
        // Reads the cached customer, not the refreshed one, and falls back to unlocked when no
        // customer is cached.
        _isDataChangesLocked.value = customer.customerSafe?.isPersonalDataLocked ?: false
    }

    val customerEmail: String?
        get() = customer.customerSafe?.email

    val customerReceiptConsent: Boolean?
        get() = customer.customerSafe?.emailReciept

    /**
     * If the refresh fails, onSuccess never runs, so the cached value stays published.
     */
    fun loadCustomer() {
        _customerData.value = customer.customerSafe

        refreshCustomerUseCase()
            .bindLoading(this)
            .onSuccess {
                _customerData.value = it
            }
            .launchIn(viewModelScope)
    }

    fun validate(
        firstName: String,
        lastName: String,
        email: String,
        birthDay: String,
        flowType: UserInfoCardActivity.FlowType
    ) {
        // An empty string never matches the pattern, so the flows below that allow a blank email
        // must test emptiness first.
        val emailValidationResult = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        val errorsBuilder = UserFormErrors.Builder()
        when (flowType) {
            UserInfoCardActivity.FlowType.FROM_PROFILE -> {
                // On the profile flow email is optional: "" gives no error, while "abc" gives an
                // email error.
                if (email.isNotEmpty() && !emailValidationResult) {
                    errorsBuilder.setEmailError()
                }
            }
            // On the permission flow email is required, so both blank and malformed values set the
            // error.
            UserInfoCardActivity.FlowType.FROM_PERMISSION -> {
                if (email.isEmpty() || !emailValidationResult) {
                    errorsBuilder.setEmailError()
                }
            }
            // Names and birthday are only checked for emptiness here, so a value of " " passes.
            UserInfoCardActivity.FlowType.FROM_YOUTH_CARD,
            UserInfoCardActivity.FlowType.FROM_COMMUTER -> {
                if (firstName.isEmpty()) {
                    errorsBuilder.setFirstNameError()
                }

                if (lastName.isEmpty()) {
                    errorsBuilder.setLastNameError()
                }

                if (email.isEmpty() || !emailValidationResult) {
                    errorsBuilder.setEmailError()
                }

                if (birthDay.isEmpty()) {
                    errorsBuilder.setBirthDayError()
                }
            }
        }
        val errors = errorsBuilder.build()
        // emit is a suspending call, so it runs in a coroutine; errors are emitted before the
        // boolean state changes.
        viewModelScope.launch {
            _userFormValidationErrors.emit(errors)
            _validationResultState.value = errors.isNoErrors
        }
    }

    fun updateCustomer(
        firstName: String?,
        lastName: String?,
        email: String?,
        birthDay: LocalDate?,
        updateForReceipt: Boolean,
        isEmailChanged: Boolean
    ) {
        // Start is logged before the request is sent, while Complete is logged only on success.
        trackingManager.trackRegisterUser(RegistrationEvent(RegistrationEvent.Step.Start))
        updateCustomerUseCase(firstName, lastName, email, birthDay, updateForReceipt)
            .bindLoadingWithDelay(this)
            .bindError(this)
            .onSuccess {
                val isVerificationRequired = !email.isNullOrBlank() && isEmailChanged
                trackingManager.trackRegisterUser(RegistrationEvent(RegistrationEvent.Step.Complete))
                _userSavedEvent.send(isVerificationRequired)
            }
            .launchIn(viewModelScope)
    }

    data class UserFormErrors(
        val firstNameError: String?,
        val lastNameError: String?,
        val emailError: String?,
        val birthDayError: String?
    ) {
        /**
         * True only when all four fields are null, that is, when no setter ran on the builder.
         */
        val isNoErrors: Boolean
            get() = firstNameError == null && lastNameError == null && emailError == null && birthDayError == null

        /**
         * Each setter stores the translated label for its field and returns the builder, so calls
         * can be chained; calling a setter twice writes the same label again.
         */
        data class Builder(
            private var firstNameError: String? = null,
            private var lastNameError: String? = null,
            private var emailError: String? = null,
            private var birthDayError: String? = null
        ) {
            fun setFirstNameError() = apply {
                firstNameError = Translation.userinfofields.firstNameErrorLabel
            }

            fun setLastNameError() = apply {
                lastNameError = Translation.userinfofields.lastNameErrorLabel
            }

            fun setEmailError() = apply {
                emailError = Translation.userinfofields.emailErrorLabel
            }

            fun setBirthDayError() = apply {
                birthDayError = Translation.userinfofields.birthDayErrorLabel
            }

            /**
             * Copies the current fields, so errors that were never set stay null in the result.
             */
            fun build() = UserFormErrors(
                firstNameError = firstNameError,
                lastNameError = lastNameError,
                emailError = emailError,
                birthDayError = birthDayError
            )
        }
    }
}
