/*
 * Checks the user info form and publishes the outcome as two streams. validate uses the flow type
 * to decide which fields are required, and the nested builder collects one translated message per
 * failing field. It then emits the error set and updates a pass/fail flag.
 */
package dk.lanvenor.app.features.main.profile.updateProfile

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity.FlowType
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserInfoViewModel @Inject constructor() : ViewModel() {

    /**
     * replay = 1 keeps the latest result, so a collector that subscribes after validate has run
     * still receives it.
     */
    private val _userFormValidationErrors = MutableSharedFlow<UserFormErrors>(replay = 1)
    val userFormValidationErrors: SharedFlow<UserFormErrors> = _userFormValidationErrors

    /**
     * Starts false, so the form counts as invalid until validate has run once.
     */
    private val _validationResultState = MutableStateFlow<Boolean>(false)
    val validationResultState: StateFlow<Boolean> = _validationResultState

    fun validate(firstName: String, lastName: String, email: String, birthDay: String, flowType: FlowType) {
        // An empty string never matches this pattern, so each branch decides separately whether a
        // blank email is allowed.
        val isEmailOk = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        val result = UserFormErrors.Builder().apply {
            when (flowType) {
                // Every field is required here; for example, four empty fields give four messages
                // and a false flag.
                FlowType.FROM_COMMUTER -> {
                    if (firstName.isEmpty()) setFirstNameError()
                    if (lastName.isEmpty()) setLastNameError()
                    if (email.isEmpty() || !isEmailOk) setEmailError()
                    if (birthDay.isEmpty()) setBirthDayError()
                }
                FlowType.FROM_PROFILE -> {
                    // Email is optional here, but must be valid when given
                    if (email.isNotEmpty() && !isEmailOk) setEmailError()
                }
                FlowType.FROM_PERMISSION -> {
                    if (email.isEmpty() || !isEmailOk) setEmailError()
                }
                else -> {}
            }
        }.build()
        // Flow types without a branch above add no errors, so they always pass. The flag is set
        // only after the errors have been emitted.
        viewModelScope.launch {
            _userFormValidationErrors.emit(result)
            _validationResultState.value = result.isNoErrors()
        }
    }

    data class UserFormErrors(
        val firstNameError: String? = null,
        val lastNameError: String? = null,
        val emailError: String? = null,
        val birthDayError: String? = null
    ) {

        /**
         * True only when all four fields are null; this value drives validationResultState.
         */
        fun isNoErrors(): Boolean {
            return firstNameError == null && lastNameError == null && emailError == null && birthDayError == null
        }

        data class Builder(
            var firstNameError: String? = null,
            var lastNameError: String? = null,
            var emailError: String? = null,
            var birthDayError: String? = null
        ) {
            /**
             * Each setter stores its field's translated label as the message and returns the
             * builder for chaining.
             */
            fun setFirstNameError(): Builder {
                this.firstNameError = Translation.userinfofields.firstNameErrorLabel
                return this
            }

            fun setLastNameError(): Builder {
                this.lastNameError = Translation.userinfofields.lastNameErrorLabel
                return this
            }

            fun setEmailError(): Builder {
                this.emailError = Translation.userinfofields.emailErrorLabel
                return this
            }

            fun setBirthDayError(): Builder {
                this.birthDayError = Translation.userinfofields.birthDayErrorLabel
                return this
            }

            /**
             * Fields that were never set stay null in the result and count as passing.
             */
            fun build(): UserFormErrors {
                return UserFormErrors(
                    firstNameError = this.firstNameError,
                    lastNameError = this.lastNameError,
                    emailError = this.emailError,
                    birthDayError = this.birthDayError
                )
            }
        }
    }
}
