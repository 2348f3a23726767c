/*
 * Drives a screen where the user turns notification consent on or off for each target, both during
 * onboarding and from settings. loadUserSettings picks the mode from the calling activity class
 * and fills a shared target list from the get use case. Until that succeeds the list is empty, so
 * toggles and saves act on nothing. toggleAll and updateTargets rewrite the list, and targetsList
 * maps it into display elements. saveUserConsents and skipFlow both end by sending on a one-time
 * channel that the screen reads as terminateFlow.
 */
package dk.lanvenor.app.features.onboarding.userconsent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.createOneTimeChannel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.managers.OnboardingEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentChannels
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets
import dk.lanvenor.app.core.usecases.userconsent.GetUserConsentSettingsUseCase
import dk.lanvenor.app.core.usecases.userconsent.SaveUserConsentSettingsUseCase
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserConsentViewModel @Inject constructor(
    private val getUserConsentSettingsUseCase: GetUserConsentSettingsUseCase,
    private val saveUserConsentSettingsUseCase: SaveUserConsentSettingsUseCase,
    private val trackingManager: TrackingManager,
) : ViewModel(), ViewErrorAware, LoadingAware {

    private val _consentButtonState = MutableStateFlow(false)
    private val _userConsentTargets = MutableStateFlow<List<UserConsentTargets>>(emptyList())
    private val _isOnBoarding = MutableStateFlow(false)
    /**
     * Each value received through receiveAsFlow goes to only one collector, so a single
     * termination signal is not replayed to a later collector.
     */
    private val _terminateFlow: Channel<Unit> = createOneTimeChannel()
    val terminateFlow: Flow<Unit> = _terminateFlow.receiveAsFlow()

    val canEnableGiveConsentButton: StateFlow<Boolean> = _consentButtonState
    val isOnBoarding: StateFlow<Boolean> = _isOnBoarding
    /**
     * Eager sharing starts mapping at once in viewModelScope, so value reflects the latest list
     * even with no collector.
     */
    val targetsList: StateFlow<List<TargetElement>> = _userConsentTargets
        .map { it.mapToTargetElement() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun loadUserSettings(activity: KClass<*>) {
        // Passing OnboardingActivity::class gives ONBOARDING and true; any other class gives
        // SETTINGS and false.
        _isOnBoarding.value = UserConsentType.from(activity) == UserConsentType.ONBOARDING
        getUserConsentSettingsUseCase.getSettings()
            .bindError(this)
            .bindLoading(this)
            .onSuccess { userConsentTargets ->
                _consentButtonState.value = userConsentTargets.isNotEmpty()
                _userConsentTargets.value = userConsentTargets
            }.launchIn(viewModelScope)
    }

    fun saveUserConsents() {
        // Saves whatever list is current at call time, including toggles made since loading.
        saveUserConsentSettingsUseCase.invoke(_userConsentTargets.value)
            .onStart {
                // Disables the button while the save runs to block a second submit.
                _consentButtonState.value = false
            }
            .bindError(this)
            .bindLoading(this)
            .onSuccess {
                // Unlike skipFlow, a successful save tracks completion in both onboarding and
                // settings mode.
                trackingManager.trackOnboarding(OnboardingEvent(OnboardingEvent.Step.Complete))
                _terminateFlow.send(Unit)
            }.onCompletion {
                // onCompletion also runs after an error or cancellation, so the button is enabled
                // again in every case, even if the list is empty.
                _consentButtonState.value = true
            }
            .launchIn(viewModelScope)
    }

    fun skipFlow() {
        viewModelScope.launch {
            // Completion is tracked only in onboarding mode; the termination signal is sent in
            // both modes.
            if (isOnBoarding.value) {
                trackingManager.trackOnboarding(
                    OnboardingEvent(
                        OnboardingEvent.Step.Complete
                    )
                )
            }
            _terminateFlow.send(Unit)
        }
    }

    fun toggleAll(isChecked: Boolean) {
        // Sets the notification flag on every target; an empty list stays empty.
        _userConsentTargets.update {
            it.map { targets ->
                targets.copy(channels = targets.channels.copy(notification = isChecked))
            }
        }
    }

    fun updateTargets(id: String, isChecked: Boolean) {
        _userConsentTargets.update {
            val index = it.indexOfFirst { targets ->
                targets.targetId == id
            }
            when {
                // An unknown id leaves the list as it is.
                index == -1 -> it
                else -> it.toMutableList()
                    .apply {
                        // When the flag already matches, the copied list equals the old one, and
                        // StateFlow does not emit a value equal to its current one.
                        if (this[index].channels.notification != isChecked) {
                            this[index] = this[index]
                                .copy(
                                    channels = this[index].channels.copy(notification = isChecked)
                                )
                        }
                    }
                    .toList()
            }
        }
    }

    private fun List<UserConsentTargets>.mapToTargetElement(): List<TargetElement> {
        if (isEmpty()) return emptyList()
        return map {
            TargetElement(
                name = it.name,
                shortName = it.shortName,
                id = it.targetId,
                isActive = it.channels.notification,
            )
        }
    }

    data class TargetElement(
        val name: String,
        val shortName: String,
        val id: String,
        val isActive: Boolean,
    )

    /**
     * Distinguishes the onboarding flow from the settings screen.
     */
    enum class UserConsentType {
        ONBOARDING,
        SETTINGS;

        companion object {
            fun from(activity: KClass<*>) =
                if (activity == OnboardingActivity::class) {
                    ONBOARDING
                } else {
                    SETTINGS
                }
        }
    }
}
