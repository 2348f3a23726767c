/*
 * Drives the restore-user screen. It reports restore steps to tracking and runs the log-out and
 * restore use cases as flows in the view model scope. It signals the screen through two one-shot
 * channels that are read as flows. A failed restore becomes a standard error whose title and
 * message depend on whether the entered email matches the stored customer email.
 */
package dk.lanvenor.app.features.main.profile.restore

import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.RestorationEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.user.LogOutUserUseCase
import dk.lanvenor.app.core.usecases.user.RestoreUserUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class RestoreUserViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val logOutUserUseCase: LogOutUserUseCase,
    private val restoreUserUseCase: RestoreUserUseCase,
    private val trackingManager: TrackingManager,
) : BaseViewModel() {

    /**
     * Each channel is exposed below through receiveAsFlow, so every sent Unit goes to a single
     * collector and is not replayed to later ones.
     */
    private val _shallLogOutUser = createOneTimeChannel<Unit>()
    private val _userRestored = createOneTimeChannel<Unit>()
    val shallLogOutUser = _shallLogOutUser.receiveAsFlow()
    val userRestored = _userRestored.receiveAsFlow()

    init {
        // Records the Start step once, when the view model is created; restore later adds the
        // Email step and then Completed or Failed.
        trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Start))
    }

    /**
     * The marketing option is not shown when the customer's birthday is known and the customer is not over 18.
     */
    fun shallShowMarketingOption(): Boolean {
        val birthday = customerManager.customerSafe?.getBirthday()
        val shallShowBecauseOfAge = customerManager.customerSafe?.isOver18At() == true
        // Example: a missing customer or birthday gives true; a known birthday with isOver18At
        // false gives false.
        return birthday == null || shallShowBecauseOfAge
    }

    fun getCurrentEmail(): String = customerManager.customer.email.orEmpty()

    fun logOutUser() {
        // The screen is told to log out only from onSuccess; no error branch is attached here.
        logOutUserUseCase.logOutUser().onSuccess {
            _shallLogOutUser.send(Unit)
        }.launchIn(viewModelScope)
    }

    fun restore(email: String) {
        trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Email))
        // Trimmed copy of the stored email, read before the restore runs, for the comparison in
        // onError below.
        val existingCustomerEmail = customerManager.customer.email.toString().trim()
        restoreUserUseCase.restore(email)
            .bindLoading(this)
            .onSuccess {
                trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Completed))
                _userRestored.send(Unit)
            }
            .onError { error ->
                trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Failed))
                val stdError = error.mapToStdError().apply {
                    if (email == existingCustomerEmail) {
                        title = Translation.restoreuser.existingEmailTitle
                        message = Translation.restoreuser.existingEmailMessage
                    } else {
                        title = Translation.restoreuser.unknownEmailTitle
                        message = Translation.restoreuser.unknownEmailInfo
                    }
                }
                emitStdError(stdError)
            }.launchIn(viewModelScope)
    }
}
