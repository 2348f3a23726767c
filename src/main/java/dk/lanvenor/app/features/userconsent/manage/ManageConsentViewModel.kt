/*
 * Runs a user-consent flow: initFlow must be called first, because it sets the lateinit flow type
 * that setupInitScreen later reads. It checks for a missing birthday, then chooses between the
 * birthday dialog, the marketing dialog or the first screen. The view reports back through
 * userUpdatedBirthDay, askBirthdayDialogLater, infoHasBeenRead and updateTargetsForModel. These
 * either change the screen-type and target state flows or send one-shot events, and each exit goes
 * through the terminate event.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.createOneTimeChannel
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.userconsent.UserConsentTypeFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ManageConsentViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val sharedPrefsRepository: SharedPrefsRepository
) : BaseViewModel() {

    //----------------------------------------------------------------------------------------------
    //region Variables
    //----------------------------------------------------------------------------------------------
    private lateinit var marketingFlowType: UserConsentTypeFlow
    /**
     * Starts empty, so collectors see an empty list until updateTargetsForModel runs.
     */
    private val _manageConsentTargets = MutableStateFlow<List<ManageTargetElement>>(emptyList())
    private val _linkOpenEvent = createOneTimeChannel<String>()
    /**
     * Stays BLANK while either dialog is pending; only setupInitScreen or infoHasBeenRead move it
     * to INFO or MANAGE.
     */
    private val _manageScreenType = MutableStateFlow(ManageScreenType.BLANK)
    private val _showBirthdayDialogEvent = createOneTimeChannel<Unit>()
    private val _showMarketingDialogEvent = createOneTimeChannel<Unit>()
    /**
     * A SharedFlow with no replay, so an emit made while nothing collects is dropped rather than
     * queued.
     */
    private val _terminateEvent = MutableSharedFlow<Unit>()
    private val _isAllPicked = MutableStateFlow(false)

    //endregion

    //----------------------------------------------------------------------------------------------
    //region Public interface functions
    //----------------------------------------------------------------------------------------------
    val linkOpenEvent = _linkOpenEvent.receiveAsFlow()
    val showBirthdayDialogEvent = _showBirthdayDialogEvent.receiveAsFlow()
    val showMarketingDialogEvent = _showMarketingDialogEvent.receiveAsFlow()
    val terminateEvent: SharedFlow<Unit> = _terminateEvent
    val manageScreenType: StateFlow<ManageScreenType> = _manageScreenType
    val targetsList: StateFlow<List<ManageTargetElement>> = _manageConsentTargets
    val isAllPicked = _isAllPicked.asStateFlow()

    /**
     * Snoozes the prompt: clears the seen flag, resets the purchase count and stores now plus two
     * months in milliseconds, then ends the flow.
     */
    fun askBirthdayDialogLater() {
        with(sharedPrefsRepository) {
            hasSeenMarketingConsent = false
            marketingConsentPurchaseCount = 0
            marketingConsentSnoozeTime = AppTime.nowDateTimeJava().plusMonths(2).toMilliseconds()
        }
        exitFlow()
    }

    fun infoHasBeenRead() {
        _manageScreenType.value = ManageScreenType.MANAGE
    }

    /**
     * If setupInitScreen runs before this, its read of the lateinit type throws, and its catch
     * logs the error.
     */
    fun initFlow(type: UserConsentTypeFlow) {
        marketingFlowType = type
        viewModelScope.launch {
            // The birthday check comes first, so a customer without a birthday gets the birthday
            // dialog even when no marketing dialog is required.
            when {
                shallPromptWithBirthDayDialog() -> {
                    _showBirthdayDialogEvent.send(Unit)
                }
                // When no marketing dialog is needed, the screen is set inside this coroutine,
                // with no event sent.
                !marketingFlowType.isMarketingConsentDialogRequired() -> setupInitScreen()
                else -> {
                    _showMarketingDialogEvent.send(Unit)
                }
            }
        }
    }

    fun openWebLink(link: String) {
        viewModelScope.launch {
            _linkOpenEvent.send(link)
        }
    }

    /**
     * The PROFILE flow shows INFO first, while any other flow skips straight to MANAGE.
     */
    fun setupInitScreen() {
        try {
            when {
                marketingFlowType == UserConsentTypeFlow.PROFILE -> {
                    showInfoScreen()
                }
                else -> {
                    infoHasBeenRead()
                }
            }
        } catch (e: Throwable) {
            Timber.w("setupInitScreen error: ${e.message}")
        }
    }

    fun updateTargetsForModel(userConsentTargets: List<UserConsentTargets>) {
        _manageConsentTargets.value = mapToManageTargetElement(userConsentTargets)
        // all() is true for an empty list, so an empty target list reports everything as picked.
        _isAllPicked.value = userConsentTargets.all { it.pickedByUser }
    }

    /**
     * Adults go on to the marketing dialog, while others exit; isOnboarding only matters for
     * non-adults, where it clears the seen flag.
     */
    fun userUpdatedBirthDay(isAdult: Boolean, isOnboarding: Boolean) {
        viewModelScope.launch {
            when {
                isAdult -> _showMarketingDialogEvent.send(Unit)
                else -> {
                    if (isOnboarding) {
                        sharedPrefsRepository.hasSeenMarketingConsent = false
                    }
                    exitFlow()
                }
            }
        }
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region Private interface functions
    //----------------------------------------------------------------------------------------------
    private fun exitFlow() {
        // Emitting needs a coroutine because MutableSharedFlow.emit is a suspend function.
        viewModelScope.launch {
            _terminateEvent.emit(Unit)
        }
    }

    private fun mapToManageTargetElement(targets: List<UserConsentTargets>): List<ManageTargetElement> {
        if (targets.isEmpty()) return emptyList()

        return targets.map {
            ManageTargetElement(
                name = it.name,
                shortName = it.shortName,
                linkText = it.linkText,
                id = it.targetId,
                isActive = it.pickedByUser
            )
        }
    }

    private fun shallPromptWithBirthDayDialog(): Boolean {
        // A null customer also counts as a missing birthday, so the birthday dialog is shown.
        return customerManager.getCustomerSafe()?.getBirthday() == null
    }

    private fun showInfoScreen() {
        _manageScreenType.value = ManageScreenType.INFO
    }
    //endregion
}
