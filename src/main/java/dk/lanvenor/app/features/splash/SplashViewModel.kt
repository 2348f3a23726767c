/*
 * Runs the app's boot step when boot() is called and turns its outcome into one navigation action
 * for the splash screen. The user returned by the bootstrap use case selects one of three
 * LoginAction values. For a signed-out or unverified user, an NStack update result is also loaded
 * and published as state. A boot failure emits a translated error dialog instead of an action.
 */
package dk.lanvenor.app.features.splash

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository.NStackUpdateResult
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.usecases.boot.BootstrapUseCase
import dk.lanvenor.app.core.usecases.boot.NStackUpdateResultUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class SplashViewModel @Inject constructor(
  private val bootstrapUseCase: BootstrapUseCase,
  private val nStackUpdateResultUseCase: NStackUpdateResultUseCase
) : BaseViewModel() {
  // boot flow
  private val _bootCompleteFlow = createOneTimeChannel<LoginAction>()
  /**
   * Backed by a channel, so each action goes to one collector once and is not replayed to later
   * collectors.
   */
  val bootCompleteFlow = _bootCompleteFlow.receiveAsFlow()

  // nstack flow
  private val _nstackUpdateResult = MutableStateFlow<NStackUpdateResult?>(null)
  /**
   * Stays null until boot loads NStack. A verified user never sets it.
   */
  val nstackUpdateResult = _nstackUpdateResult.asStateFlow()

  enum class LoginAction {
    Required,
    Verify,
    Done
  }

  fun boot() {
    bootstrapUseCase.run()
      .onSuccess { user ->
        Timber.d("Boot completed, user.isVerified(): ${user?.isVerified()}")
        val action = when {
          user == null -> {
            // User not logged in
            val updateResult = loadNStack()
            // Stored before the action is sent, so a collector reacting to Required already sees
            // the update result.
            _nstackUpdateResult.value = updateResult
            LoginAction.Required
          }
          user.isVerified().not() -> {
            // User logged in but not verified
            val updateResult = loadNStack()
            _nstackUpdateResult.value = updateResult
            // Example: an unverified user with a non-null update result gets Required, and with a
            // null result gets Verify.
            if (updateResult != null) LoginAction.Required else LoginAction.Verify
          }
          else -> {
            // User logged in and verified
            LoginAction.Done
          }
        }
        _bootCompleteFlow.send(action)
      }.onError {
        emitStdError(
          StdError(
            title = Translation.bootstrapfaileddialog.headerLabel,
            message = Translation.bootstrapfaileddialog.messageLabel
          )
        )
      }
      .launchIn(viewModelScope)
  }

  private suspend fun loadNStack(): NStackUpdateResult? {
    return nStackUpdateResultUseCase.get().takeOnSuccessOrNull()
  }
}
