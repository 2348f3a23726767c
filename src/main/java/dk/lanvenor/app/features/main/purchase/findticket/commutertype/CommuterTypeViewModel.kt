/*
 * Backs the screen where the user chooses between two commuter card types and sees the manual card
 * price for that choice. The fragment arguments are read from the saved state on first use. The
 * chosen type sits in a state flow that starts at COMMUTER and changes only through
 * onCommuterCardSelected. Each change makes manualPrice look up the price again through
 * cardResultFromManual, so the card's dates and price follow the current choice.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.ticket.settings.GetTicketPriceUseCase
import dk.lanvenor.app.core.utilities.AppTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class CommuterTypeViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val customerManager: CustomerManager,
        private val getTicketPriceUseCase: GetTicketPriceUseCase
) : BaseViewModel() {

  private val _argsLazy = lazy { CommuterTypeFragmentArgs.fromSavedStateHandle(savedStateHandle) }
  private val _selectedType = MutableStateFlow(CommuterTypeFlowType.COMMUTER)
  val selectedType: StateFlow<CommuterTypeFlowType> = _selectedType

  /**
   * Built once, on first read, and then cached, so both prices are fixed at the values the getters
   * return at that moment.
   */
  val commuterPriceByType by
  lazy {
    mapOf(
            CommuterTypeFlowType.COMMUTER to commuterPrice,
            CommuterTypeFlowType.COMMUTER20 to commuter20Price
    )
  }

  /**
   * This starts eagerly with null. When there is no card, mapNotNull drops the emission and the
   * previous price stays.
   */
  val manualPrice = selectedType.mapNotNull {
    val card = cardResultFromManual ?: return@mapNotNull null
    getTicketPriceUseCase.getManualCommuterCardPrice(it.toOrderType() == OrderType.COMMUTER20, card.info.noZones)
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  private val _args by _argsLazy

  private val commuterPrice: Double?
    get() {
      val card = cardResultFromManual ?: return null
      return getTicketPriceUseCase.getManualCommuterCardPrice(false, card.info.noZones)
    }

  private val commuter20Price: Double?
    get() {
      val card = cardResultFromManual ?: return null
      return getTicketPriceUseCase.getManualCommuterCardPrice(true, card.info.noZones)
    }

  val cardResultFromManual: CardResult?
    get() {
      // The result depends on the choice, so it is rebuilt on every read; for COMMUTER the card
      // from the arguments comes back as it is.
      return if (selectedType.value == CommuterTypeFlowType.COMMUTER20) {
        // Commuter 20 cards are valid from today and the next 59 days
        val validFrom = AppTime.nowDateJava()
        val validTo = validFrom.plusDays(59)
        _args.cardResult?.copy(validFrom, validTo)
      } else {
        _args.cardResult
      }
    }

  val destLocation: TransitLocation?
    get() = _args.to

  fun isCommuter20Allowed() = _args.isCommuter20Allowed

  val searchTerms: SearchTerms?
    get() = _args.terms

  val sourceLocation: TransitLocation?
    get() = _args.from

  fun isAllUserInformationProvided(): Boolean {
    // A missing customer counts as incomplete.
    return customerManager.getCustomerSafe()?.isAllUserInformationProvided() == true
  }

  fun onCommuterCardSelected(commuterTypeFlowType: CommuterTypeFlowType) {
    // The state flow ignores a repeat of the current value, so reselecting the same type does not
    // trigger a new price lookup.
    _selectedType.value = commuterTypeFlowType
  }
}
