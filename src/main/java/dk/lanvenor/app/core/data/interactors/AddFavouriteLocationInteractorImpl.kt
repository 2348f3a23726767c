/*
 * Adds a transit location to the favourites, which are kept as a JSON array in shared preferences
 * with the newest entry last and no size cap.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.TransitLocation
import timber.log.Timber

class AddFavouriteLocationInteractorImpl(val prefManager: SharedPrefsRepository,
                                         val trackingManager: TrackingManager)
    : BaseInteractor<TransitLocation>(), AddFavouriteLocationInteractor {
    val MAX_ENTRIES = Int.MAX_VALUE
    override suspend fun execute(arg: TransitLocation) {
        val gson = Gson()
        var jsonString = ""
        try {
            jsonString = prefManager.favouriteLocations ?: ""
        } catch (e: Exception) {
            prefManager.favouriteLocations = null
            trackingManager.trackError("Failed to load favorite locations")
        }
        val listFavorites: List<TransitLocation> =
                gson.fromJson(jsonString, Array<TransitLocation>::class.java)?.toMutableList() ?: emptyList()
        // Any stored entry with the same id or the same name is removed before appending, so [X,
        // Y] plus a new Y gives [X, Y-new].
        val list = listFavorites
                .filterNot { it.id == arg.id }
                .filterNot { it.name == arg.name }
                .plus(arg)
                .takeLast(MAX_ENTRIES)
        prefManager.favouriteLocations = gson.toJson(list)
        Timber.i("Saved ${list.size} favorite locations")
    }
}
