/*
 * Records a journey in the recent list, which is stored as JSON in shared preferences and holds at
 * most twenty entries with the newest last.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import timber.log.Timber

class AddRecentJourneyInteractorImpl(val prefManager: SharedPrefsRepository,
                                     val trackingManager: TrackingManager)
    : BaseInteractor<JourneyFavourite>(), AddRecentJourneyInteractor {
    val MAX_ENTRIES = 20
    override suspend fun execute(arg: JourneyFavourite) {
        val gson = Gson()
        var jsonString = ""
        try {
            jsonString = prefManager.recentJourneys ?: ""
        } catch (e: Exception) {
            // A failed read clears the stored value and tracks an error, leaving the list empty.
            prefManager.recentJourneys = null
            trackingManager.trackError("Failed to load recent journeys")
        }
        val listFavorites: List<JourneyFavourite> =
                gson.fromJson(jsonString, Array<JourneyFavourite>::class.java)?.toMutableList() ?: emptyList()
        // An entry counts as a repeat when both end ids or both end names match. With 20 stored, a
        // new distinct journey makes 21, and the oldest is dropped.
        val list = listFavorites
                .filterNot { it.from.id == arg.from.id && it.to.id == arg.to.id }
                .filterNot { it.from.name == arg.from.name && it.to.name == arg.to.name }
                .plus(arg)
                .takeLast(MAX_ENTRIES)
        prefManager.recentJourneys = gson.toJson(list)
        Timber.i("Saved ${list.size} recent journeys")
    }
}
