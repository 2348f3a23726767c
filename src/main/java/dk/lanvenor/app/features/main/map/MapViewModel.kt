/*
 * Keeps the map screen's state: the source and destination selections, the add-on zone, the
 * looked-up fareset, the device location, and flags and one-shot events for UI buttons and hints.
 * findFareset and findDefaultFareset run lookups in viewModelScope and post results to
 * ticketFareset, with the coordinate lookup falling back to the default one. reset clears the
 * selections. The click-hint methods update a counter stored in SharedPrefsRepository. The
 * notification methods start use-case flows tied to this ViewModel's lifetime.
 */
package dk.lanvenor.app.features.main.map

import android.location.Address
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.usecases.ticket.UpdatePushNotificationSettingsUseCase
import dk.lanvenor.app.core.utilities.LifecycleObservable
import dk.lanvenor.app.core.utilities.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import timber.log.Timber

class MapViewModel @Inject constructor(
    private val faresetInteractor: GetFaresetInteractor,
    private val prefsMan: SharedPrefsRepository,
    private val permissionUseCase: UpdatePushNotificationSettingsUseCase
) : ViewModel() {

    var zoneMap: ZoneMap? = null
    var currentAddress: Address? = null
    var currentZone: Zone? = null
    var mode = MapMode.INITIAL
    var addonZoneObservable = MutableLiveData<Zone>()
    var sourceSelectionObservable = MutableLiveData<MapSelection>()
    var destSelectionObservable = MutableLiveData<MapSelection>()
    var ticketFareset = MutableLiveData<Fareset>()
    var myLocation = MutableLiveData<Location>()
    var findMyLocationClick = SingleLiveEvent<Unit>()
    var findMyLocationVisible = LifecycleObservable(false)
    var findManualZonePickClick = SingleLiveEvent<Unit>()
    var findManualZoneVisible = LifecycleObservable(false)
    var tappedZoneObservable = LifecycleObservable<Zone>()
    var mapClickHintVisible = LifecycleObservable(false)
    /**
     * Limit for the stored click-hint counter; neverShowClickHint stores one more than this, i.e.
     * 4.
     */
    private val maxClickHints = 3

    fun findFareset(pos: LatLong) {
        viewModelScope.launch {
            try {
                // postValue lets the result be delivered from whichever thread the coroutine is on.
                ticketFareset.postValue(faresetInteractor.run(GetFaresetInteractor.InputWithCoordinates(pos.latitude, pos.longitude)))
            } catch (t: Throwable) {
                // Fall back to the default fareset when the position can't be resolved
                Timber.e(IllegalStateException("Error - couldn't lookup location at $pos"))
                // Starts a separate coroutine, so the fallback is fire-and-forget and this
                // coroutine ends here.
                findDefaultFareset()
            }
        }
    }

    fun findDefaultFareset() {
        viewModelScope.launch {
            try {
                ticketFareset.postValue(faresetInteractor.run(GetFaresetInteractor.InputWithId(0)))
            } catch (t: Throwable) {
                // On failure only a warning is logged; ticketFareset keeps its previous value and
                // observers get no update.
                Timber.w(IllegalStateException("Error - couldn't lookup default fareset"))
            }
        }
    }

    /**
     * Returns null only when no address is set.
     */
    fun getAddressString(): String? {
        if (currentAddress != null) {
            Timber.d("CurrentAddress: " + currentAddress)
            // Any null part is appended as the text "null", e.g. thoroughfare "Main St", feature
            // "5", no postal code and locality "Town" give "Main St 5 null Town".
            return StringBuilder()
                    .append(currentAddress?.thoroughfare)
                    .append(" ")
                    .append(currentAddress?.featureName)
                    .append(" ")
                    .append(currentAddress?.postalCode)
                    .append(" ")
                    .append(currentAddress?.locality).toString()
        }

        return null
    }

    fun reset() {
        // Uses setValue rather than postValue, so LiveData requires this to be called on the main
        // thread.
        addonZoneObservable.value = null
        sourceSelectionObservable.value = null
        destSelectionObservable.value = null
        shouldShowClickHint()
    }

    fun isSnapping(): Boolean {
        // True if either selection is snapping; a missing selection counts as not snapping.
        return sourceSelectionObservable.value?.isSnapping == true || destSelectionObservable.value?.isSnapping == true
    }

    /**
     * Always sets mapClickHintVisible to false; the stored counter is not read here.
     */
    fun shouldShowClickHint() {
        mapClickHintVisible.postValue(false)
    }

    fun neverShowClickHint() {
        // Stores 4, one past maxClickHints.
        prefsMan.showMapclickHint = maxClickHints + 1
        shouldShowClickHint()
    }

    fun incrementClickHint() {
        // Reads and writes the stored counter as two steps, so each call adds one.
        prefsMan.showMapclickHint = prefsMan.showMapclickHint + 1
        shouldShowClickHint()
    }

    fun updatePushNotification(value: Boolean) {
        // launchIn collects the flow in viewModelScope, so collection is cancelled when this
        // ViewModel is cleared.
        permissionUseCase.updatePushNotification(value).launchIn(viewModelScope)
    }

    fun synchronizeNotificationPermission() {
        // Collected the same way as updatePushNotification, using the use case's server-only
        // variant.
        permissionUseCase.updatePushNotificationOnlyForServer().launchIn(viewModelScope)
    }
}
