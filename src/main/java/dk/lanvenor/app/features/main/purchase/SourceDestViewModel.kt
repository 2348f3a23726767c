/*
 * Holds the state for choosing a journey's source and destination, and turns map taps, GPS, typed
 * searches and location ids into lookups through the injected interactors. Results are published
 * through LiveData: srcLocation, dstLocation, searchResults and fareset. The fareset is fetched by
 * coordinates and skipped when the held one is already assigned to the same point. The search and
 * suggestion calls share one searchJob, so each new call cancels the one before it. Lookups run in
 * viewModelScope or GlobalScope, and results are posted, so observers receive them later on the
 * main thread.
 */
package dk.lanvenor.app.features.main.purchase

import android.location.Address
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.core.data.interactors.AddFavouriteJourneyInteractor
import dk.lanvenor.app.core.data.interactors.AddFavouriteLocationInteractor
import dk.lanvenor.app.core.data.interactors.AddRecentJourneyInteractor
import dk.lanvenor.app.core.data.interactors.AddRecentLocationInteractor
import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor
import dk.lanvenor.app.core.data.interactors.LookupLocationInteractor
import dk.lanvenor.app.core.data.interactors.MakeJourneySuggestionsInteractor
import dk.lanvenor.app.core.data.interactors.MakeSearchSuggestionsInteractor
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteJourneyInteractor
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteLocationInteractor
import dk.lanvenor.app.core.data.interactors.SearchLocationInteractor
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.fareset.Fareset

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class SourceDestViewModel @Inject constructor(
    internal val lookupLocationInteractor: LookupLocationInteractor,
    internal val searchLocationInteractor: SearchLocationInteractor,
    private val makeSearchSuggestionsInteractor: MakeSearchSuggestionsInteractor,
    private val makeJourneySuggestionsInteractor: MakeJourneySuggestionsInteractor,
    private val addRecentLocationInteractor: AddRecentLocationInteractor,
    private val addFavouriteLocationInteractor: AddFavouriteLocationInteractor,
    private val removeFavouriteLocationInteractor: RemoveFavouriteLocationInteractor,
    private val addRecentJourneyInteractor: AddRecentJourneyInteractor,
    private val addFavouriteJourneyInteractor: AddFavouriteJourneyInteractor,
    private val removeFavouriteJourneyInteractor: RemoveFavouriteJourneyInteractor,
    internal val faresetInteractor: GetFaresetInteractor
) : ViewModel() {

    /**
     * Fallback position for the LatLong overloads of findSource when they are given null; set
     * through setPoint.
     */
    var clickedPoint: LatLong? = null
    /**
     * When true, the searchMethodSrc getter reports MAP_GPS whatever is stored; findMySource sets
     * it, and findSource(id) and reset clear it.
     */
    var isSrcMyLocation = false
    var isDstMyLocation = false
    /**
     * Shared by search, makeJourneySuggestionsList and makeSuggestionsList; each cancels the
     * previous job before starting, and reset cancels it too.
     */
    private var searchJob: Job? = null
    var myLocation: Location? = null
    var srcLocation: MutableLiveData<TransitLocation?> = MutableLiveData()
    /**
     * Only the getter is overridden, so assignments still write the backing field, which shows
     * again once isSrcMyLocation is false.
     */
    var searchMethodSrc: SearchType = SearchType.Unknown
        get() {
            return if (isSrcMyLocation) SearchType.MAP_GPS
            else field
        }
    /**
     * Passed as context to the search and suggestion interactors; findMySource needs it and reset
     * uses its coordinates for the fareset.
     */
    var currentAddress: Address? = null
    var dstLocation: MutableLiveData<TransitLocation?> = MutableLiveData()
    var searchMethodDst: SearchType = SearchType.Unknown
        get() {
            return if (isDstMyLocation) SearchType.MAP_GPS
            else field
        }

    /**
     * Receives search hits or padded suggestion lists; resetResults posts an empty list rather
     * than null.
     */
    var searchResults: MutableLiveData<List<Suggestion>?> = MutableLiveData()
    var focusMode = FocusMode.DEST
    var fareset: MutableLiveData<Fareset?> = MutableLiveData()

    /**
     * The callback can veto a fetched fareset: a null return drops it, and any non-null return
     * posts receivedFareset itself, not the returned value. With the default identity callback
     * every fetched fareset is posted. Nothing happens if either coordinate is null.
     */
    fun findFaresetBasedOnLocation(x: Double?, y: Double?, callbackToProceed: (Fareset) -> Fareset? = { it }) {
        if (x != null && y != null) {
            viewModelScope.launch {
                try {
                    val currentFareset = fareset.value
                    val loc = LatLong(x, y)
                    val isSameLocation = currentFareset?.checkIfAssignedToTheSameCoordinates(loc)
                    // A null result, when no fareset is held yet, does not stop the lookup; only
                    // an explicit true returns early.
                    if (isSameLocation == true) {
                        return@launch
                    }
                    Timber.d("Fareset is going to be changed, old: ${currentFareset?.assignedCoordinates}, new $loc")
                    // Errors from this call are caught below and only logged, leaving the current
                    // fareset in place.
                    val receivedFareset = faresetInteractor.run(GetFaresetInteractor.InputWithCoordinates(x, y))
                    if (callbackToProceed(receivedFareset) != null) {
                        // Stamping the coordinates is what lets a later call for the same point
                        // return early at the same-location check.
                        receivedFareset.assignedCoordinates = loc
                        fareset.postValue(receivedFareset)
                    }
                } catch (e: Throwable) {
                    Timber.w(e, "Error - couldn't lookup location at $x,$y")
                }
            }
        }
    }

    fun findSource(pos: LatLong?) {
        viewModelScope.launch {
            try {
                // An explicit pos wins over clickedPoint; if both are null no lookup is made and
                // srcLocation is untouched.
                val newPos = pos ?: clickedPoint
                if (newPos != null) {
                    val l = lookupLocationInteractor.run(LookupLocationInteractor.Input(newPos))
                    this@SourceDestViewModel.srcLocation.postValue(l)// don't trigger fareset loading here!
                }
            } catch (e: Throwable) {
                Timber.w(e, "Error - couldn't lookup location at $pos")
            }
        }
    }

    /**
     * Unlike findSource(pos), this also loads the fareset. Both values are posted only after both
     * lookups succeed, so a failure in either posts neither. The fareset posted here gets no
     * assignedCoordinates.
     */
    fun findSourceWithFareset(pos: LatLong?) {
        viewModelScope.launch {
            try {
                val newPos = pos ?: clickedPoint
                if (newPos != null) {
                    coroutineScope {
                        // Each async is awaited at once, so the two calls run one after the other;
                        // the order is required because the fareset query uses the coordinates of
                        // the looked-up location, not newPos.
                        val l = async {
                            lookupLocationInteractor.run(LookupLocationInteractor.Input(newPos))
                        }.await()
                        val fs = async {
                            faresetInteractor.run(
                                GetFaresetInteractor.InputWithCoordinates(
                                    l.latLong.latitude,
                                    l.latLong.longitude
                                )
                            )
                        }.await()
                        this@SourceDestViewModel.srcLocation.postValue(l)
                        fareset.postValue(fs)
                    }
                }
            } catch (e: Throwable) {
                Timber.w(e, "Error - couldn't lookup location at $pos")
            }
        }
    }


    /**
     * Destination changes never trigger a fareset lookup.
     */
    fun findDest(pos: LatLong) {
        viewModelScope.launch {
            try {
                val result =
                    lookupLocationInteractor.run(LookupLocationInteractor.Input(pos))
                this@SourceDestViewModel.dstLocation.postValue(result)
            } catch (e: Throwable) {
                Timber.w(e, "Error - couldn't lookup location at $pos")
            }
        }
    }

    fun search(str: String) {
        searchJob?.cancel()
        // Runs in GlobalScope, so it is not cancelled with the ViewModel; only searchJob
        // cancellation stops it.
        searchJob = GlobalScope.launch {
            try {
                val lst = searchLocationInteractor.run(SearchLocationInteractor.Input(str, currentAddress))
                searchResults.postValue(lst)
            } catch (e: Throwable) {
                Timber.w(e, "Error - couldn't search for $str")
            }
        }
    }

    fun makeJourneySuggestionsList() {
        searchJob?.cancel()
        searchJob = GlobalScope.launch {
            val lst = makeJourneySuggestionsInteractor.run(
                MakeJourneySuggestionsInteractor.Input(
                    currentAddress,
                    myLocation
                )
            )
            // The loop range is inclusive, so a list shorter than six gets 7 − size spacers: size
            // 2 gives 0..4, adding five spacers for seven rows. A list of six or more is left as
            // is. The interactor must return a mutable list.
            if (lst.size < 6) for (i in 0..6 - lst.size) lst.add(Spacer())
            searchResults.postValue(lst)
        }
    }

    fun makeSuggestionsList(omitMyLocation: Boolean) {
        searchJob?.cancel()
        searchJob = GlobalScope.launch {
            val lst = makeSearchSuggestionsInteractor.run(
                MakeSearchSuggestionsInteractor.Input(
                    currentAddress,
                    omitMyLocation
                )
            )
            // Same padding as the journey list: size 4 gives 0..2, adding three spacers.
            if (lst.size < 6) for (i in 0..6 - lst.size) lst.add(Spacer())
            searchResults.postValue(lst)
        }
    }

    /**
     * Fire-and-forget in GlobalScope: the caller gets no result, and the write is not tied to the
     * ViewModel's lifetime. The favourite and journey methods below work the same way.
     */
    fun addLocationToRecent(loc: TransitLocation) {
        GlobalScope.launch {
            addRecentLocationInteractor.run(loc)
        }
    }

    fun addLocationToFavourites(loc: TransitLocation) {
        GlobalScope.launch {
            addFavouriteLocationInteractor.run(loc)
        }
    }

    fun removeLocationFromFavourites(loc: TransitLocation) {
        GlobalScope.launch {
            removeFavouriteLocationInteractor.run(loc)
        }
    }

    fun addJourneyToRecent(loc: JourneyFavourite) {
        GlobalScope.launch {
            addRecentJourneyInteractor.run(loc)
        }
    }

    fun addJourneyToFavourites(loc: JourneyFavourite) {
        GlobalScope.launch {
            addFavouriteJourneyInteractor.run(loc)
        }
    }

    fun removeJourneyFromFavourites(loc: JourneyFavourite) {
        GlobalScope.launch {
            removeFavouriteJourneyInteractor.run(loc)
        }
    }

    /**
     * Takes the first search match for the id. If nothing matches, null is posted to srcLocation
     * and no fareset lookup is made. A match also refreshes the fareset, which findSource(pos)
     * does not.
     */
    fun findSource(id: String) {
        GlobalScope.launch {
            try {
                val result = searchLocationInteractor.run(SearchLocationInteractor.Input(id)).firstOrNull()
                // The source now comes from an id, so the getter stops forcing MAP_GPS.
                isSrcMyLocation = false
                srcLocation.postValue(result?.transitLocation)
                result?.transitLocation?.latLong?.let { ll ->
                    findFaresetBasedOnLocation(ll.latitude, ll.longitude)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Error - couldn't lookup location with id: $id")
            }
        }
    }

    /**
     * Same id lookup as the source variant, posting null on no match, but it never touches the
     * fareset.
     */
    fun findDest(id: String) {
        GlobalScope.launch {
            try {
                val result = searchLocationInteractor.run(SearchLocationInteractor.Input(id)).firstOrNull()
                isDstMyLocation = false
                dstLocation.postValue(result?.transitLocation)
            } catch (e: Throwable) {
                Timber.e(e, "Error - couldn't lookup location with id: $id")
            }
        }
    }

    /**
     * Returns at once without currentAddress. Builds free text from the Address parts, with
     * missing parts as empty strings: thoroughfare "Main St", featureName "5", postalCode "1000"
     * and locality "Town" give "Main St 5, 1000 Town". With no match, the source and flags stay
     * unchanged.
     */
    fun findMySource() {
        val fullAddress = currentAddress ?: return
        GlobalScope.launch {
            with(fullAddress) {
                val adr = "${thoroughfare ?: ""} ${featureName ?: ""}, ${postalCode ?: ""} ${locality ?: ""}"
                val result =
                    searchLocationInteractor.run(SearchLocationInteractor.Input(adr, currentAddress)).firstOrNull()
                if (result != null) {
                    isSrcMyLocation = true
                    // Also stores MAP_GPS in the backing field, so it remains after
                    // isSrcMyLocation is later cleared by findSource(id).
                    searchMethodSrc = SearchType.MAP_GPS
                    srcLocation.postValue(result.transitLocation)
                }
            }
        }
    }

    /**
     * Clears the fareset and both endpoints, then asks for a fareset at currentAddress if one is
     * known. It also clears the search-type state, cancels any pending search and empties the
     * results.
     */
    fun reset() {
        fareset.postValue(null)
        srcLocation.postValue(null)
        dstLocation.postValue(null)
        currentAddress?.let { findFaresetBasedOnLocation(it.latitude, it.longitude) }
        searchMethodSrc = SearchType.Unknown
        searchMethodDst = SearchType.Unknown
        isSrcMyLocation = false
        isDstMyLocation = false
        searchJob?.cancel()
        resetResults()
    }

    fun resetResults() {
        searchResults.postValue(listOf())
    }

    enum class FocusMode {
        SOURCE, DEST
    }

    /**
     * Only records the point; findSource reads it later as the fallback.
     */
    fun setPoint(pos: LatLong?) {
        clickedPoint = pos
    }
}
