/*
 * Takes typed email text, checks it against Android's email-address pattern to switch saving on or
 * off, and submits the stored text through the customer update use case. The UI calls
 * onEmailChange as the text changes; saveEmail then sends whatever text was last stored. Loading
 * and error handling are bound to this view model, and a successful update sends a one-time Unit
 * event through the channel so the UI can react once.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

import androidx.core.util.PatternsCompat
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoadingWithDelay
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.usecases.user.UpdateCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class EmailDialogViewModel @Inject constructor(
    private val updateCustomerUseCase: UpdateCustomerUseCase
) : BaseViewModel() {
    private val _emailSavedEvent = createOneTimeChannel<Unit>()
    private val _emailText = MutableStateFlow<String>("")
    private val _saveEnabled = MutableStateFlow<Boolean>(false)

    val emailSavedEvent = _emailSavedEvent.receiveAsFlow()
    val emailText: StateFlow<String> = _emailText
    val saveEnabled: StateFlow<Boolean> = _saveEnabled

    fun onEmailChange(text: String) {
        _emailText.value = text
        _saveEnabled.value = validateEmail(text)
    }

    fun saveEmail() {
        // Each call starts a new collection in viewModelScope, so that work is cancelled when the
        // view model is cleared.
        updateCustomerUseCase(email = _emailText.value)
            .bindLoadingWithDelay(this)
            .bindError(this)
            .onSuccess { _emailSavedEvent.send(Unit) }
            .launchIn(viewModelScope)
    }

    private fun validateEmail(email: String): Boolean {
        return PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
    }
}
