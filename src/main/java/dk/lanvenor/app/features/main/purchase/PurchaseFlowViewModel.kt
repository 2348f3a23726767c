/*
 * Holds the state of the purchase flow's top tabs: a channel that tells the screen which tab to
 * select, and a state flow for whether the tabs are shown. The channel is exposed through
 * receiveAsFlow, so each tab id sent is delivered once to a single collector.
 * saveLastOpenedTopBarId stores the chosen tab id in SharedPrefsRepository, and setInitialTopTab
 * sends it again later. considerRedirectToZoneOnOnboarding may also send tab 1. showTopTabs and
 * hideTopTabs set the visibility, which collectors see after a delay.
 */
package dk.lanvenor.app.features.main.purchase

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.usecases.map.GetZoneUseCase
import dk.lanvenor.app.core.utilities.MapUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseFlowViewModel @Inject constructor(
  private val getZoneUseCase: GetZoneUseCase,
  private val sharedPrefsRepository: SharedPrefsRepository
) : BaseViewModel() {

  private val _idOfSelectedTopTab: Channel<Int> = createOneTimeChannel()
  private val _tabsVisibilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

  val idOfSelectedTopTabEvent: Flow<Int> = _idOfSelectedTopTab.receiveAsFlow()
  /**
   * Each change waits 200 ms in onEach before it reaches the state flow. Because the flow starts
   * eagerly in viewModelScope, it holds true before any collector attaches.
   */
  val tabsVisibilityFlow: StateFlow<Boolean> = _tabsVisibilityFlow.onEach {
    delay(200)
  }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = true)

  fun setInitialTopTab() {
    viewModelScope.launch {
      // The send is launched in a coroutine because it is a suspending call.
      _idOfSelectedTopTab.send(sharedPrefsRepository.lastOpenedBuyTicketTabId)
    }
  }

  fun considerRedirectToZoneOnOnboarding(location: LatLong?) {
    // The zone lookup runs only while onboarding has not been asked; a null location is passed on
    // to getZoneByPoint as null.
    if (!sharedPrefsRepository.onBoardingAsked) {
      getZoneUseCase.getZoneByPoint(location?.toLatLng())
        .onSuccess { zone ->
          val isDotArea = MapUtils.isDotArea(zone.getZoneId())
          Timber.i("considerRedirectToZoneOnOnboarding: $isDotArea")
          when {
            // Only a dot area selects tab 1; for any other zone nothing is sent and the current
            // tab stays.
            isDotArea -> _idOfSelectedTopTab.send(1)
          }
        }.launchIn(viewModelScope)
    }
  }

  fun showTopTabs() {
    _tabsVisibilityFlow.value = true
  }

  fun hideTopTabs() {
    _tabsVisibilityFlow.value = false
  }

  fun saveLastOpenedTopBarId(idOfTabs: Int) {
    sharedPrefsRepository.lastOpenedBuyTicketTabId = idOfTabs
  }

  companion object
}
