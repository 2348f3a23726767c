/*
 * Backs a debug settings screen: each setting is a public flow, filled once at construction and
 * then changed by the matching setter or toggle. Most persisted values come from
 * DebugSettingsUseCase flows launched in viewModelScope, so they arrive asynchronously after init.
 * The test server flag and install ID are read directly from SharedPrefsRepository, so they are
 * already set when init ends. The date, time and time-reset actions push a value into AppTime and
 * read the resulting clock back. Toggles that need an app restart signal it through restartAppFlow
 * once their write succeeds.
 */
package dk.lanvenor.app.features.debug

import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.usecases.DebugSettingsUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.nstack.Translation
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

class DebugViewModel @Inject constructor(
    private val settingsUseCase: DebugSettingsUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val customerManager: CustomerManager
) : BaseViewModel() {

    val customerId = MutableStateFlow("")
    val beneficiaryId = MutableStateFlow("")
    /**
     * Declared before dateFlow and timeFlow so it is initialised when init runs; init then makes
     * both flows show this single instant instead of their separate default reads.
     */
    private var currentTime = AppTime.nowDateTimeJava()
    val dateFlow = MutableStateFlow(AppTime.nowDateTimeJava())
    val installId = MutableStateFlow("")
    val networkErrorPopup = MutableStateFlow(false)
    val rejseplanenTestFlow = MutableStateFlow(false)
    val secureAztecFlow = MutableStateFlow(false)
    val delayToAllCalls = MutableStateFlow(true)
    val showDebugButton = MutableStateFlow(true)
    /**
     * Empty string is the default until the stored value arrives, and the getter maps a stored
     * null to empty.
     */
    val rejseErrorValue = MutableStateFlow<String?>("")
    val isPrivacyBannerDatePassed = MutableStateFlow(false)
    val timeFlow = MutableStateFlow(AppTime.nowDateTimeJava())
    /**
     * A SharedFlow with no replay, so a restart emitted while nothing is collecting is not
     * delivered later.
     */
    val restartAppFlow = MutableSharedFlow<Unit>()

    /**
     * Every call here is fire-and-forget: a flow that fails leaves its field at the default
     * declared above.
     */
    init {
        dateFlow.value = currentTime
        timeFlow.value = currentTime
        getShowTicket()
        getShowDebugButton()
        getSecureAztec()
        getRejseplanServer()
        getDeviceID()
        getErrorPopup()
        setupIds()
        getPrivacyDatePassed()
        getRejseErrorValue()
    }

    /**
     * The local flow is set right away, without waiting for the launched write, so the screen
     * shows the new value even if the write later fails.
     */
    fun setRejseErrorValue(rejseErrorValue: String?) {
        settingsUseCase.setRejseErrorValue(rejseErrorValue).launchIn(viewModelScope)
        this.rejseErrorValue.value = rejseErrorValue
    }

    /**
     * The confirmation error is emitted only after the reset flow succeeds.
     */
    fun resetInfoCounters() {
        settingsUseCase.resetInfoCounters().onSuccess {
            emitStdError(StdError(Translation.defaultSection.ok, ""))
        }.launchIn(viewModelScope)
    }

    /**
     * Unlike resetInfoCounters, the confirmation is emitted as soon as the reset flow is launched,
     * not after it succeeds.
     */
    fun resetSusyRegistration() {
        settingsUseCase.resetSusyRegistration().launchIn(viewModelScope)
        emitStdError(StdError(Translation.defaultSection.ok, ""))
    }

    fun resetTime() {
        // Passing null clears the time override, so the next read returns the real clock and both
        // flows show it.
        AppTime.timeTravel(null)
        currentTime = AppTime.nowDateTimeJava()
        dateFlow.value = currentTime
        timeFlow.value = currentTime
    }

    fun setDate(d: LocalDateTime) {
        AppTime.timeTravel(d)
        currentTime = d
        // Reads the value back from AppTime instead of using d, and leaves timeFlow unchanged.
        dateFlow.value = AppTime.nowDateTimeJava()
    }

    fun setTime(d: LocalDateTime) {
        AppTime.timeTravel(d)
        currentTime = d
        // Reads the value back from AppTime, and leaves dateFlow unchanged.
        timeFlow.value = AppTime.nowDateTimeJava()
    }

    /**
     * networkErrorPopup is not updated here; only the restart is signalled, and only on success.
     */
    fun toggleNetworkErrorPopup(enable: Boolean) {
        settingsUseCase.toggleNetworkErrorPopups(enable)
            .onSuccess { restartAppFlow.emit(Unit) }
            .launchIn(viewModelScope)
    }

    /**
     * A synchronous prefs write, so the flow is updated right after it with no coroutine.
     */
    fun toggleRejseplanServer(enable: Boolean) {
        sharedPrefsRepository.setUseTestRejseplanServer(enable)
        rejseplanenTestFlow.value = enable
    }

    fun toggleSecureAztec(enable: Boolean) {
        settingsUseCase.toggleSecureAztec(enable).launchIn(viewModelScope)
        secureAztecFlow.value = enable
    }

    fun toggleAddDelayToAllCalls(enable: Boolean) {
        settingsUseCase.toggleDelayToAllCalls(enable).launchIn(viewModelScope)
        delayToAllCalls.value = enable
    }

    /**
     * The local flow changes at once, but the restart waits for the write to succeed.
     */
    fun toggleShowDebugButton(enable: Boolean) {
        settingsUseCase.toggleShowDebugButton(enable)
            .onSuccess { restartAppFlow.emit(Unit) }
            .launchIn(viewModelScope)
        showDebugButton.value = enable
    }

    fun togglePrivacyBannerDatePassed(enable: Boolean) {
        settingsUseCase.togglePrivacyDatePassed(enable).launchIn(viewModelScope)
        isPrivacyBannerDatePassed.value = enable
    }

    private fun getDeviceID() {
        installId.value = sharedPrefsRepository.getDevice().installationNumber
    }

    private fun getErrorPopup() {
        settingsUseCase.getErrorPopups().onSuccess {
            networkErrorPopup.value = it
        }.launchIn(viewModelScope)
    }

    private fun getRejseplanServer() {
        rejseplanenTestFlow.value = sharedPrefsRepository.getUseTestRejseplanServer()
    }

    private fun getSecureAztec() {
        settingsUseCase.getSecureAztec()
            .onSuccess {
                secureAztecFlow.value = it
            }
            .launchIn(viewModelScope)

    }

    // Loads the stored delay-to-all-calls setting
    private fun getShowTicket() {
        settingsUseCase.getDelayToAllCalls()
            .onSuccess {
                delayToAllCalls.value = it
            }
            .launchIn(viewModelScope)

    }

    private fun getRejseErrorValue() {
        settingsUseCase.getRejseErrorValue()
            .onSuccess {
                // Turns a stored null into an empty string, so after loading this flow is never
                // null.
                rejseErrorValue.value = it.orEmpty()
            }.launchIn(viewModelScope)
    }

    private fun getShowDebugButton() {
        settingsUseCase.getShowDebugButton().onSuccess {
            showDebugButton.value = it

        }.launchIn(viewModelScope)
    }

    private fun getPrivacyDatePassed() {
        settingsUseCase.getPrivacyDatePassed().onSuccess {
            isPrivacyBannerDatePassed.value = it
        }.launchIn(viewModelScope)
    }

    private fun setupIds() {
        // With no customer, both IDs stay as empty strings.
        customerManager.getCustomerSafe()?.let {
            customerId.value = it.id
            beneficiaryId.value = it.beneficiaryId.orEmpty()
        }
    }
}
