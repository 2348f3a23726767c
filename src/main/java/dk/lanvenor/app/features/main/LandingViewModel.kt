/*
 * Backs the main landing screen: it holds the active-ticket count, the visibility of the bottom
 * tabs and the NStack update result as state flows, and it sends one-off UI signals through
 * channels exposed with receiveAsFlow. Construction starts three loads at once: the order count
 * without cache, special tickets and the NStack update result. The marketing-consent and rate-me
 * checks read their counters and snooze times from shared preferences and send an event only when
 * every gate passes. Snoozing rate-me writes new values back to those same preferences.
 */
package dk.lanvenor.app.features.main

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.domain.Warning
import dk.lanvenor.app.core.domain.model.NStackUpdateType
import dk.lanvenor.app.core.usecases.boot.NStackInitializationUseCase
import dk.lanvenor.app.core.usecases.boot.NStackUpdateResultUseCase
import dk.lanvenor.app.core.usecases.issuewarning.FetchAndRefreshWarningUseCase
import dk.lanvenor.app.core.usecases.order.GetActiveOrdersCount
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetSpecialTicketsUseCase
import dk.lanvenor.app.core.utilities.AppTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LandingViewModel @Inject constructor(
    private val getSpecialTicketsUseCase: GetSpecialTicketsUseCase,
    private val fetchAndRefreshWarningUseCase: FetchAndRefreshWarningUseCase,
    private val getActiveOrdersCount: GetActiveOrdersCount,
    private val serverDataRepository: ServerDataRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val customerManager: CustomerManager,
    private val nStackInitializationUseCase: NStackInitializationUseCase,
    private val nStackUpdateResultUseCase: NStackUpdateResultUseCase,
) : BaseViewModel() {

    /**
     * Set to each count the order use case delivers, and reset to 0 when it reports an error, so a
     * failed refresh never leaves an old count showing.
     */
    private val _activeTicketsCount = MutableStateFlow(0)
    private val _breakingBannerWarningEvent = createOneTimeChannel<Warning>()
    val breakingBannerEvent: Flow<Warning> = _breakingBannerWarningEvent.receiveAsFlow()

    private val _showMarketingConsentEvent = createOneTimeChannel<Unit>()
    val showMarketingConsentEvent = _showMarketingConsentEvent.receiveAsFlow()

    val activeTicketsCountEvent: StateFlow<Int> = _activeTicketsCount
    private val _showRateMeEvent = createOneTimeChannel<Unit>()
    val showRateMeEvent = _showRateMeEvent.receiveAsFlow()

    /**
     * Stays null until NStack initialisation succeeds, and stays null if the update-result use
     * case does not return a success.
     */
    private val _nstackUpdateResult = MutableStateFlow<NStackRepository.NStackUpdateResult?>(null)
    val nstackUpdateResult = _nstackUpdateResult.asStateFlow()

    /**
     * Whether the loaded NStack update result demands a forced update
     */
    fun isForceUpdateEnabled(): Boolean {
        // Returns false while the result is still null, so a forced update is only reported after
        // loading has finished.
        return _nstackUpdateResult.value?.type == NStackUpdateType.FORCE
    }

    private val _showMyTicketsTabEvent = createOneTimeChannel<Unit>()
    val showMyTicketsTabEvent = _showMyTicketsTabEvent.receiveAsFlow()

    private val _tabsVisibilityFlow = MutableStateFlow(true)
    /**
     * Each value waits 200 ms before it reaches subscribers, and SharingStarted.Eagerly starts
     * collecting at construction with true as the first value. Because StateFlow conflates, a hide
     * quickly followed by a show can skip the hidden state.
     */
    val tabsVisibilityFlow = _tabsVisibilityFlow
        .onEach { delay(200) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    init {
        // Passes false, so the first count is fetched without using the cache.
        getActiveCount(false)
        loadSpecialTickets()
        loadNStackUpdateResultData()
    }

    /**
     * Requirements are set by using `serverDataRepository.getNumberOfMarketingConsentPurchase()`
     * `sharedPrefsRepository.marketingConsentPurchaseCount` must be bigger or equal to `numberOfMarketingConsentPurchase`
     * And the dialog was not shown before from `sharedPrefsRepository.hasSeenMarketingConsent`
     */
    fun shallShowMarketingConsent() = with(sharedPrefsRepository) {
        // True when the stored purchase count is still below the server threshold; with a
        // threshold of 3, a count of 2 gives true and blocks the dialog, while a count of 3 gives
        // false.
        val reachedMinUserPurchase = marketingConsentPurchaseCount < serverDataRepository.getNumberOfMarketingConsentPurchase()
        val hasSeenMarketingConsent = hasSeenMarketingConsent
        // True while the snooze time stored in preferences is still in the future.
        val now = AppTime.nowDateTimeJava().isBefore(marketingConsentSnoozeTime.toLocalDateTime())

        /**
         * We do allow to trigger Marketing modal if birthday is null (undefined)
         *
         * OR if user is above 18 years
         */
        val isUserOver18 = (customerManager.getCustomerSafe()?.getBirthday() == null
                || customerManager.getCustomerSafe()?.isOver18At() == true)

        // Every gate must pass, for example: not seen, 3 purchases against a threshold of 3,
        // snooze time already past, and no birthday set; only then is the event sent, from a
        // coroutine.
        if (!hasSeenMarketingConsent && !reachedMinUserPurchase && !now && isUserOver18) {
            viewModelScope.launch { _showMarketingConsentEvent.send(Unit) }
        }
    }

    private fun loadNStackUpdateResultData() {
        // The update result is read only after initialisation reports success.
        nStackInitializationUseCase()
            .onSuccess {
                _nstackUpdateResult.value =
                    nStackUpdateResultUseCase.get().takeOnSuccessOrNull()
            }.launchIn(viewModelScope)
    }

    private fun loadSpecialTickets() {
        // The flow is collected here only for its side effects; nothing it emits is kept in this
        // view model.
        getSpecialTicketsUseCase.getSpecialTickets()
            .launchIn(viewModelScope)
    }

    fun changeNavigateToHomeScreen() {
        sharedPrefsRepository.lastOpenedBuyTicketTabId = 0
    }

    fun fetchAndRefreshBreakingBannerWarning(triggerFromNotification: Boolean) {
        // Each warning from a successful result is sent to the breaking-banner channel.
        fetchAndRefreshWarningUseCase(triggerFromNotification)
            .onSuccess(_breakingBannerWarningEvent::send)
            .launchIn(viewModelScope)
    }

    fun getActiveCount(useCache: Boolean) {
        getActiveOrdersCount(useCache)
            .onSuccess { _activeTicketsCount.value = it }
            .onError { _activeTicketsCount.value = 0 } // Empty the value
            .launchIn(viewModelScope)
    }

    fun hideBottomTabs() {
        _tabsVisibilityFlow.value = false
    }

    fun setDoNotShowRateMe() = with(sharedPrefsRepository) {
        rateMeHasRated = true
    }

    fun shallShowAndGetRateMe() = with(sharedPrefsRepository) {
        val hasRated = rateMeHasRated
        // Fixed threshold of 3: a count of 2 gives true and suppresses the prompt, while 3 or more
        // allows it if the user has not rated and the snooze time has passed.
        val reachedPurchaseCount = rateMePurchaseCount < 3
        val snoozeTime = AppTime.nowDateTimeJava().isBefore(rateMeSnoozeTime.toLocalDateTime())
        val showRateMe = !hasRated && !reachedPurchaseCount && !snoozeTime
        if (showRateMe) {
            viewModelScope.launch { _showRateMeEvent.send(Unit) }
        }
        // The decision is returned at once, while the event itself is sent later from a coroutine.
        return@with showRateMe
    }

    fun redirectToMyTickets() {
        viewModelScope.launch {
            _showMyTicketsTabEvent.send(Unit)
        }
    }

    fun showBottomTabs() {
        _tabsVisibilityFlow.value = true
    }

    fun snoozeRateMe() = with(sharedPrefsRepository) {
        // The snooze lasts two months from now, and because the count is reset to 0, the prompt
        // also needs the count to reach 3 again.
        rateMeSnoozeTime = AppTime.nowDateTimeJava().plusMonths(2).toMilliseconds()
        rateMePurchaseCount = 0
    }

    companion object
}
