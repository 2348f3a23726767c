/*
 * Holds the editable list of consent targets for the consent screens: it loads saved settings into
 * a StateFlow, lets the UI toggle email and notification choices per target or for all targets at
 * once, and saves the list back. Every edit goes through toggleAllMeans or updateTarget, which
 * replace the list with updated copies inside StateFlow.update. A successful save or skipFlow
 * sends one Unit on a one-time channel that the UI collects to close. The flow type from the
 * saved-state arguments decides which of the flow checks returns true.
 */
package dk.lanvenor.app.features.userconsent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.bindLoadingWithDelay
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets
import dk.lanvenor.app.core.usecases.userconsent.GetUserConsentSettingsUseCase
import dk.lanvenor.app.core.usecases.userconsent.SaveUserConsentSettingsUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SharedConsentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    sharedPrefsRepository: SharedPrefsRepository,
    private val customerManager: CustomerManager,
    private val getUserConsentSettingsUseCase: GetUserConsentSettingsUseCase,
    private val saveUserConsentSettingsUseCase: SaveUserConsentSettingsUseCase,
) : BaseViewModel() {
    // I'm not sure this initial value will work
    private val _consentButtonState = MutableStateFlow(false)

    /**
     * Each target's pickedByUser marks it as chosen by the user, and bulk toggles that pass no
     * pickedByUser only touch those targets.
     */
    private val _sharedConsentTargets = MutableStateFlow<List<UserConsentTargets>>(emptyList())
    val sharedConsentTargets: StateFlow<List<UserConsentTargets>> = _sharedConsentTargets

    private val _terminateEvent: Channel<Unit> = createOneTimeChannel()
    /**
     * receiveAsFlow hands each sent Unit to a single collector, so one terminate signal is
     * consumed once.
     */
    val terminateEvent = _terminateEvent.receiveAsFlow()

    private val _args: MarketingConsentActivityArgs by lazy {
        MarketingConsentActivityArgs.fromSavedStateHandle(savedStateHandle)
    }

    /**
     * Reading flowType here forces the lazy arguments to be resolved while the view model is being
     * constructed.
     */
    val flowType = _args.flowType

    init {
        loadUserSettings()
        // The flag is set at construction whether or not loading later succeeds.
        sharedPrefsRepository.hasSeenMarketingConsent = true
    }

    fun isProfileFlow(): Boolean {
        return flowType == UserConsentTypeFlow.PROFILE
    }

    fun isOnBoardingFlow(): Boolean {
        return flowType == UserConsentTypeFlow.ONBOARDING
    }

    fun toggleAllAndSetPickedByUser(state: Boolean) {
        toggleAllMeans(email = state, notification = state, pickedByUser = state)
    }

    fun toggleAllSelected(state: Boolean) {
        toggleAllMeans(email = state, notification = state)
    }

    /**
     * Replaces the whole list, and a load that succeeds afterwards also assigns the whole list, so
     * whichever write comes later wins.
     */
    fun loadTargetsFromBackup(targets: List<UserConsentTargets>) {
        _sharedConsentTargets.value = targets
    }

    fun onAllSelected(emailState: Boolean, notificationState: Boolean) {
        toggleAllMeans(email = emailState, notification = notificationState)
    }

    fun onCheckboxPickedByUser(id: String, isChecked: Boolean) {
        updateTarget(targetId = id, isChecked = isChecked, setAsPickedByUser = true)
    }

    fun onSelectedEmailChanged(id: String, isChecked: Boolean) {
        updateTarget(targetId = id, isChecked = isChecked, meansType = MeansType.EMAIL)
    }

    fun onSelectedNotificationChanged(id: String, isChecked: Boolean) {
        updateTarget(targetId = id, isChecked = isChecked, meansType = MeansType.NOTIFICATION)
    }

    fun saveUserConsents() {
        // Saves the list as it is at this moment, so edits made while the save runs are not
        // included.
        saveUserConsentSettingsUseCase.invoke(sharedConsentTargets.value)
            .onStart { _consentButtonState.value = false }
            .bindError(this)
            .bindLoadingWithDelay(this)
            .onSuccess {
                // Only a successful save closes the screen; on error the button state is set back
                // to true.
                _terminateEvent.send(Unit)
            }
            .onError { _consentButtonState.value = true }
            .launchIn(viewModelScope)
    }

    fun shallPromptWithEmailDialog(): Boolean {
        // A null customer and a blank email both count as having no email.
        val hasEmail = customerManager.customerSafe?.email?.isNotBlank() == true
        val isAnyEmailSelected = sharedConsentTargets.value.any({ it.isEmailSelected })
        return !hasEmail && isAnyEmailSelected
    }

    fun skipFlow() {
        viewModelScope.launch {
            _terminateEvent.send(Unit)
        }
    }

    private fun loadUserSettings() {
        // Each loaded target starts as picked by the user exactly when it is active, so bulk
        // toggles at first affect only the active targets.
        getUserConsentSettingsUseCase
            .getSettings()
            .bindError(this)
            .bindLoading(this)
            .onSuccess { settings ->
                _sharedConsentTargets.value = settings.map { item ->
                    item.copy(pickedByUser = item.isActive)
                }
            }.launchIn(viewModelScope)
    }

    // Only targets already picked by the user are changed, unless pickedByUser is true
    private fun toggleAllMeans(
        email: Boolean? = null,
        notification: Boolean? = null,
        pickedByUser: Boolean? = null,
    ) {
        // Example: target A is picked and B is not, so toggleAllSelected(true) sets both channels
        // true on A only. toggleAllAndSetPickedByUser(true) sets both channels on A and B and
        // marks both as picked, while toggleAllAndSetPickedByUser(false) changes only A, clearing
        // its channels and its picked mark.
        _sharedConsentTargets.update { contentTargets ->
            contentTargets.map { consentTarget ->
                if (pickedByUser == true || consentTarget.pickedByUser) {
                    consentTarget.copy(
                        channels = consentTarget.channels.copy(
                            email = email ?: consentTarget.channels.email,
                            notification = notification ?: consentTarget.channels.notification
                        ),
                        pickedByUser = pickedByUser ?: consentTarget.pickedByUser
                    )
                } else {
                    consentTarget
                }
            }
        }
    }

    private fun updateTarget(
        targetId: String,
        isChecked: Boolean,
        meansType: MeansType? = null,
        setAsPickedByUser: Boolean = false
    ) {
        _sharedConsentTargets.update { contentTargets ->
            val index = contentTargets.indexOfFirst { it.targetId == targetId }
            // An unknown id leaves the list unchanged.
            if (index == -1) {
                contentTargets
            } else {
                contentTargets.toMutableList().apply {
                    val target = this[index]
                    // A null meansType, as sent by onCheckboxPickedByUser, sets both channels to
                    // isChecked, while EMAIL or NOTIFICATION keeps the other channel's value.
                    val newNotificationValue =
                        if (meansType == MeansType.EMAIL) target.channels.notification else isChecked
                    val newEmailValue =
                        if (meansType == MeansType.NOTIFICATION) target.channels.email else isChecked
                    // The email channel changes only when showEmailChannel is true; for null or
                    // false it keeps its old value, so an EMAIL change on such a target leaves
                    // both channels as they were.
                    val emailVal =
                        if (target.showEmailChannel == true) newEmailValue else null
                    val newChannelsState = target.channels.copy(
                        email = emailVal ?: target.channels.email,
                        notification = newNotificationValue
                    )

                    // pickedByUser follows isChecked only for checkbox picks, and channel edits
                    // keep the old mark.
                    this[index] = target.copy(
                        channels = newChannelsState,
                        pickedByUser = if (setAsPickedByUser) isChecked else target.pickedByUser
                    )
                }.toList()
            }
        }
    }

    private enum class MeansType {
        EMAIL, NOTIFICATION;
    }
}
