/*
 * Records a transit location in the recent list, which is stored as JSON in shared preferences and
 * holds at most twenty entries with the newest last.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.TransitLocation
import timber.log.Timber

class AddRecentLocationInteractorImpl(val prefManager: SharedPrefsRepository,
                                      val trackingManager: TrackingManager)
    : BaseInteractor<TransitLocation>(), AddRecentLocationInteractor {
    val MAX_ENTRIES = 20
    override suspend fun execute(arg: TransitLocation) {
        val gson = Gson()
        var jsonString = ""
        try {
            jsonString = prefManager.recentLocations ?: ""
        } catch (e: Exception) {
            // A failed read clears the stored value and tracks an error, leaving the list empty.
            prefManager.recentLocations = null
            trackingManager.trackError("Failed to load recent locations")
        }
        val listFavorites: List<TransitLocation> =
                gson.fromJson(jsonString, Array<TransitLocation>::class.java)?.toMutableList() ?: emptyList()
        // Revisiting a location with the same id or name moves it to the end, so [A, B, C] plus A
        // gives [B, C, A].
        val list = listFavorites
                .filterNot { it.id == arg.id }
                .filterNot { it.name == arg.name }
                .plus(arg)
                .takeLast(MAX_ENTRIES)
        prefManager.recentLocations = gson.toJson(list)
        Timber.i("Saved ${list.size} recent locations")
    }
}
