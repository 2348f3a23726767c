/*
 * Adds a journey to the favourites, which are kept as a JSON array in shared preferences. Any
 * entry with the same endpoints is replaced, and the new journey is appended last.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import timber.log.Timber

class AddFavouriteJourneyInteractorImpl(val prefManager: SharedPrefsRepository,
                                        val trackingManager: TrackingManager)
    : BaseInteractor<JourneyFavourite>(), AddFavouriteJourneyInteractor {
    /**
     * takeLast with this value keeps every entry, so favourites are never trimmed.
     */
    private val MAX_ENTRIES = Int.MAX_VALUE
    override suspend fun execute(arg: JourneyFavourite) {
        val gson = Gson()
        var jsonString = ""
        try {
            jsonString = prefManager.favouriteJourneys ?: ""
        } catch (e: Exception) {
            prefManager.favouriteJourneys = null
            trackingManager.trackError("Failed to load favorite journeys")
        }
        val listFavorites: List<JourneyFavourite> =
                gson.fromJson(jsonString, Array<JourneyFavourite>::class.java)?.toMutableList() ?: emptyList()
        val list = listFavorites
                .filterNot { it.from.id == arg.from.id && it.to.id == arg.to.id }
                .filterNot { it.from.name == arg.from.name && it.to.name == arg.to.name }
                .plus(arg)
                .takeLast(MAX_ENTRIES)
        prefManager.favouriteJourneys = gson.toJson(list)
        Timber.i("Saved ${list.size} favorite journeys")
    }
}
