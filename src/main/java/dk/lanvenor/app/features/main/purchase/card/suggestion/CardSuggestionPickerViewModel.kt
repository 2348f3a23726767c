/*
 * Drives a card route suggestion picker. initArgs stores the route endpoints, order type, search
 * terms and ticket config. findCardRoute runs one search at a time and publishes either the result
 * list or an error. updateSelectedCard records the user's choice, which passes through an eagerly
 * collected flow that stamps the search terms and endpoint details onto the card's info before
 * exposing it. initArgs must run before any search or selection, because both read the lateinit
 * fields it sets.
 */
package dk.lanvenor.app.features.main.purchase.card.suggestion

import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.journey.FindCardRouteUseCase
import dk.rejsekort.rejsebillet.R
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class CardSuggestionPickerViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val findCardRouteUseCase: FindCardRouteUseCase
) : BaseViewModel() {

    /**
     * Null before the first search and after a failed one; otherwise holds the list from the
     * latest successful search.
     */
    private val _cardSearchResult = MutableStateFlow<List<CardResult>?>(null)
    val cardSearchResult: StateFlow<List<CardResult>?> = _cardSearchResult

    /**
     * Only a value set through updateSelectedCard reaches currentCardResult, after its info has
     * been filled in.
     */
    private val _currentCardResult = MutableStateFlow<CardResult?>(null)

    // Copies the current search details onto the selected card
    val currentCardResult: StateFlow<CardResult?> = _currentCardResult.onEach { result ->
        result?.apply {
            info.searchStart = searchTerms.searchStart
            info.searchEnd = searchTerms.searchEnd
            info.searchMethodStart = searchTerms.startType.value
            info.searchMethodEnd = searchTerms.endType.value
            // An endpoint with no zone ids records 0, and blank endpoint ids are stored as null.
            info.sourceZoneId = srcLocation.zoneIds.firstOrNull() ?: 0
            info.startSearchId = srcLocation.id?.takeIf { it.isNotBlank() }
            info.endSearchId = dstLocation.id?.takeIf { it.isNotBlank() }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Holds the running search so that a later findCardRoute call can cancel it.
     */
    private var cardSearchJob: Job? = null

    /**
     * Setting a card triggers the copy step in currentCardResult, which reads the lateinit fields,
     * so initArgs must have been called first.
     */
    fun updateSelectedCard(cardResult: CardResult) {
        _currentCardResult.value = cardResult
    }

    /**
     * Returns false when no customer is available.
     */
    fun isAllUserInformationProvided() = customerManager.customerSafe?.isAllUserInformationProvided() ?: false

    var ticketConfig: TicketConfig? = null; private set
    lateinit var srcLocation: TransitLocation
    lateinit var dstLocation: TransitLocation
    lateinit var orderType: OrderType
    lateinit var searchTerms: SearchTerms

    fun initArgs(args: CardSuggestionPickerFragmentArgs) {
        srcLocation = args.srcLocation
        dstLocation = args.dstLocation
        orderType = args.type
        searchTerms = args.terms
        ticketConfig = args.ticketConfig
    }

    /**
     * Drops unknown waypoint types and keeps the first occurrence of each icon in waypoint order.
     * For example, types B, W, B, X yield the bus icon, then the walk icon.
     */
    fun getTravelMeanIcons(waypoints: List<Waypoint>): List<Int> = waypoints
        .mapNotNull {
            when (it.type) {
                "B" -> R.drawable.ic_bus_big
                "M" -> R.drawable.ic_metro_big
                "W" -> R.drawable.ic_walk_big
                "S" -> R.drawable.ic_strain_big
                "T" -> R.drawable.ic_rtrain_big
                else -> null
            }
        }
        .toSet()
        .toList()

    fun getCustomerTypeTranslation(): String {
        // Returns an empty string when the customer has no type.
        return customerManager.customer.getCustomerType()?.mapToLabel() ?: ""
    }

    fun findCardRoute(
        startAddress: String,
        endAddress: String,
        validFrom: LocalDate,
        validTo: LocalDate,
        isCommuterFlex: Boolean
    ) {
        // Cancelling first stops a slower, older search from overwriting the results of this one.
        cardSearchJob?.cancel()
        // The job reference is cleared once the flow completes, whether it succeeds, fails or is
        // cancelled, unless a newer search has already replaced it.
        cardSearchJob = findCardRouteUseCase.find(
            startAddress,
            searchTerms.startType,
            endAddress,
            searchTerms.endType,
            validFrom,
            validTo,
            isCommuterFlex
        )
            .bindLoading(this)
            .onSuccess { result ->
                _cardSearchResult.value = result
            }
            .onError { throwable ->
                _cardSearchResult.value = null
                // The list is cleared before the error is emitted, so observers no longer see
                // results from an earlier search.
                emitStdError(throwable.mapToStdError())
            }
            .onCompletion {
                if (cardSearchJob === currentCoroutineContext()[Job]) cardSearchJob = null
            }
            .launchIn(viewModelScope)
    }
}
