/*
 * Runs the searches behind the purchase screens (card routes, card options, zone journey info,
 * travel routes and zone neighbours) as coroutines on viewModelScope, and hands the results to
 * observers through LiveData fields. Each search kind keeps its own Job handle and cancels the
 * previous job of that kind before launching, so an older request can't post over a newer one.
 * Failures become StdError values posted to lastError, while cancellations post nothing. reset and
 * resetResults cancel every job and clear the results, and the chosen card is kept in a StateFlow
 * written only by updateCurrentCard and resetResults.
 */
package dk.lanvenor.app.features.main.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.core.data.interactors.FindCardRouteInteractor
import dk.lanvenor.app.core.data.interactors.FindCardRouteOptionsInteractor
import dk.lanvenor.app.core.data.interactors.FindRouteInteractor
import dk.lanvenor.app.core.data.interactors.FindZoneJourneyInteractor
import dk.lanvenor.app.core.data.interactors.FindZoneNeighboursInteractor
import dk.lanvenor.app.core.domain.error.NotSupportedRegion
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.JourneyTypeInfo
import dk.lanvenor.app.core.domain.model.NearbyLocationList
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.LifecycleObservable
import dk.lanvenor.app.features.nstack.Translation
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

class RouteViewModel @Inject constructor(
    private val findCardRouteInteractor: FindCardRouteInteractor,
    private val findCardRouteOptionsInteractor: FindCardRouteOptionsInteractor,
    private val findRouteInteractor: FindRouteInteractor,
    private val findZoneJourneyInfoInteractor: FindZoneJourneyInteractor,
    private val findZoneNeighboursInteractor: FindZoneNeighboursInteractor
) : ViewModel() {

    /**
     * Handles for the running searches; each find method cancels its own handle before launching,
     * and the successful card and route searches set their handle back to null.
     */
    var routeSearchJob: Job? = null
    var cardSearchJob: Job? = null
    var journeyInfoJob: Job? = null
    var zoneSearchJob: Job? = null
    /**
     * Written on the calling thread by findCardRoute before its coroutine starts, so observers get
     * the terms even if the search later fails.
     */
    var lastSearchOptions: MutableLiveData<SearchTerms?> = MutableLiveData()
    /**
     * Currently selected card result.
     */
    private val _currentCardResult: MutableStateFlow<CardResult?> = MutableStateFlow(null)
    val currentCardResult: StateFlow<CardResult?> = _currentCardResult.asStateFlow()
    var currentJourneyResult: MutableLiveData<JourneyResult?> = MutableLiveData()
    var cardSearchResults: MutableLiveData<List<CardResult>?> = MutableLiveData()
    var cardSearchOptions: MutableLiveData<List<CardResult>?> = MutableLiveData()
    var routeSearchResults: MutableLiveData<List<JourneyResult>?> = MutableLiveData()
    /**
     * Taken once, when the view model is created; endDate lies 29 days after it, so a start on 1
     * January gives an end on 30 January.
     */
    var startDate: Date = DotTime.now()
    var endDate: Date = DateTime(startDate).plusDays(
        29
    ).toDate()
    var journeyInfoResult: MutableLiveData<JourneyTypeInfo?> = MutableLiveData()
    /**
     * Emitted whenever an error occurred
     */
    var lastError: LifecycleObservable<StdError?> = LifecycleObservable()

    /**
     * Fetched/snapped source and destination locations
     */
    var sourceLocationResult: MutableLiveData<NearbyLocationList?> = MutableLiveData()
    var destLocationResult: MutableLiveData<NearbyLocationList?> = MutableLiveData()

    var fastPurchaseZoneAmount: Int = 0

    /**
     * Filled by findZoneNeighbours and cleared by resetResults.
     */
    var zoneResult: MutableLiveData<ZoneResult?> = MutableLiveData()

    /**
     * Uses value rather than postValue, so observers get null at once, and, as LiveData requires,
     * this must be called on the main thread.
     */
    fun clearSnapping() {
        sourceLocationResult.value = null
        destLocationResult.value = null
    }

    /**
     * Searches card routes between two addresses for a validity period and posts the list to
     * cardSearchResults; with isCommuterFlex set, a result outside the east region becomes a
     * translated error and nothing is posted.
     */
    fun findCardRoute(
        startAddress: String,
        startType: SearchType,
        endAddress: String,
        endType: SearchType,
        validFrom: LocalDate,
        validTo: LocalDate,
        isCommuterFlex: Boolean
    ) {

        val searchterms = SearchTerms(startAddress, endAddress, startType, endType)
        Timber.d("findCardRoute searchterms: $searchterms")
        lastSearchOptions.value = searchterms

        cardSearchJob?.cancel()
        cardSearchJob = viewModelScope.launch {
            try {
                // A SearchType with a null value is sent as an empty string.
                val journey = findCardRouteInteractor.run(
                    FindCardRouteInteractor.Input(
                        startAddress, startType.value ?: "",
                        endAddress, endType.value ?: "",
                        validFrom, validTo, isCommuterFlex
                    )
                )
                // An empty list is posted as null, so observers see null for both no result and a
                // reset.
                if (journey.isEmpty()) {
                    cardSearchResults.postValue(null)
                } else {
                    // Commuter flex cards are only supported in the east region
                    if (isCommuterFlex) {
                        // Only the first result's fareset rule is checked; a missing rule also
                        // fails the check, because its regionType then isn't Region.EAST.
                        val rule = journey.first().info.faresetRule
                        if (rule?.regionType != Region.EAST) {
                            // Throwing here sends control to the catch below, which turns it into
                            // the commuter flex message, so cardSearchResults keeps its previous
                            // value.
                            throw NotSupportedRegion()
                        }
                    }
                    cardSearchResults.postValue(journey)
                }

                cardSearchJob = null
            } catch (e: Throwable) {
                // Here a cancellation is swallowed rather than rethrown, so a replaced search ends
                // quietly without touching lastError.
                if (e is CancellationException) {
                    //  No errors, as this job isn't needed anymore
                } else {
                    when (e) {
                        is NotSupportedRegion -> {
                            val err = StdError(
                                title = Translation.cardsuggestionpicker.commuterCardFlexNotSupportedTitle,
                                message =  Translation.cardsuggestionpicker.commuterCardFlexNotSupportedMsg
                            )
                            lastError.postValue(err)
                        }
                        is StdErrorException -> lastError.postValue(StdError(operationId = e.error.operationId))
                        else -> { // Error was an unknown error
                            Timber.e(e, "Cannot fetch card routes")
                            lastError.postValue(StdError())
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares cardSearchJob with findCardRoute, so starting either cancels a card search of the
     * other kind still in flight; an empty answer is posted as null.
     */
    fun findCardRoutes(searchOptions: SearchTerms, productId: String) {
        cardSearchJob?.cancel()
        cardSearchJob = viewModelScope.launch {
            try {
                val routes: List<CardResult> = findCardRouteOptionsInteractor.run(
                    FindCardRouteOptionsInteractor.Input(searchOptions, productId)
                )
                if (routes.isEmpty()) {
                    cardSearchOptions.postValue(null)
                } else {
                    cardSearchOptions.postValue(routes)
                }

                cardSearchJob = null
            } catch (e: Throwable) {
                // Rethrowing keeps the coroutine cancelled and stops the cancellation from being
                // reported as an error.
                if (e is CancellationException) throw e
                Timber.e(e.localizedMessage)
                lastError.postValue(StdError())
            }
        }
    }

    /**
     * Posts the journey type for the given start and end zones; on failure it first posts null to
     * journeyInfoResult, then passes the whole StdError on, not just its operationId.
     */
    fun findJourneyInfo(startZones: List<Int>, endZones: List<Int>) {
        journeyInfoJob?.cancel()
        journeyInfoJob = viewModelScope.launch {
            try {
                journeyInfoResult.postValue(
                    findZoneJourneyInfoInteractor.run(
                        FindZoneJourneyInteractor.Input(
                            startZones, endZones
                        )
                    )
                )
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Timber.d(e)
                journeyInfoResult.postValue(null)
                if (e is StdErrorException) lastError.postValue(e.error)
                else lastError.postValue(
                    StdError()
                )
            }
        }
    }

    /**
     * Takes each point as an x and y string and optional departure or arrival times, and posts the
     * found journeys to routeSearchResults, with null for none.
     */
    fun findRoute(
        sx: String, sy: String, ex: String, ey: String,
        departure: String? = null, arrival: String? = null
    ) {
        routeSearchJob?.cancel()
        routeSearchJob = viewModelScope.launch {
            try {
                // FindRouteInteractor.Input receives each point's y before its x: sy, sx, then ey,
                // ex.
                val journey = findRouteInteractor.run(
                    FindRouteInteractor.Input(
                        sy,
                        sx, ey, ex, departure, arrival
                    )
                )
                if (journey.isEmpty()) {
                    routeSearchResults.postValue(null)
                } else {
                    routeSearchResults.postValue(journey)
                }
                routeSearchJob = null
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is StdErrorException) lastError.postValue(StdError(operationId = e.error.operationId))
                else
                    lastError.postValue(StdError())
            }
        }
    }

    /**
     * Posts the neighbouring zones of the start zones for the given amount; only a
     * StdErrorException reaches lastError, and other failures post nothing.
     */
    fun findZoneNeighbours(start: List<Int>, amount: Int) {
        zoneSearchJob?.cancel()
        zoneSearchJob = viewModelScope.launch {
            try {
                val res = findZoneNeighboursInteractor.run(
                    FindZoneNeighboursInteractor.Input(
                        start, amount
                    )
                )
                zoneResult.postValue(res)
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    //  No problems, this job isn't needed anymore
                } else {
                    if (e is StdErrorException) {
                        lastError.postValue(StdError(operationId = e.error.operationId))
                    }
                }
            }
        }
    }

    /**
     * Must run on the main thread, since journeyInfoResult is set with value; resetResults then
     * posts null again and cancels the jobs a second time.
     */
    fun reset() {
        routeSearchJob?.cancel()
        cardSearchJob?.cancel()
        zoneSearchJob?.cancel()
        journeyInfoJob?.cancel()
        journeyInfoResult.value = null
        resetResults()
    }

    /**
     * Uses postValue for the LiveData fields, so it may be called from any thread, but those
     * updates arrive later on the main thread, while the current card is cleared at once.
     */
    fun resetResults() {
        journeyInfoResult.postValue(null)
        routeSearchResults.postValue(null)
        cardSearchResults.postValue(null)
        currentJourneyResult.postValue(null)
        _currentCardResult.value = null
        zoneResult.postValue(null)
        journeyInfoJob?.cancel()
        routeSearchJob?.cancel()
        cardSearchJob?.cancel()
        zoneSearchJob?.cancel()
    }

    /**
     * Posts the NO_RESULT_TRY_RELATION marker directly, without running findJourneyInfo.
     */
    fun setAsFindJourneyRightAway() {
        journeyInfoResult.postValue(JourneyTypeInfo.NO_RESULT_TRY_RELATION)
    }

    /**
     * Changes the given cardResult in place: a stored sourceZoneId of 0 is replaced by the
     * argument, and by 0 when the argument is null. A card holding 0 with argument 5 ends with 5,
     * while a card holding 3 keeps 3.
     */
    fun updateCurrentCard(cardResult: CardResult, sourceZoneId: Int?) {
        if (cardResult.info.sourceZoneId == 0) {
            cardResult.info.sourceZoneId = sourceZoneId ?: 0
        }
        _currentCardResult.value = cardResult
    }

}
