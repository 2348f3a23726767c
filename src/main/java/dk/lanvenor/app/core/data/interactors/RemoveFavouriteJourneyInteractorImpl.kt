/*
 * Removes a journey favourite from the JSON array stored in shared preferences. It reads the
 * string, parses it with Gson, filters out matches and serializes the rest back into the same
 * preference.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import timber.log.Timber

class RemoveFavouriteJourneyInteractorImpl(val prefManager: SharedPrefsRepository, val trackingManager: TrackingManager): RemoveFavouriteJourneyInteractor,
    BaseInteractor<JourneyFavourite>() {

    override suspend fun execute(arg: JourneyFavourite) {
        var favouritesJson = ""
        val gson =  Gson()
        try {
            prefManager.favouriteJourneys?.let {
                favouritesJson = it
            }
        } catch (err: Exception) {
            // If reading fails, the stored value is cleared, an error is tracked and parsing goes
            // on with the empty string.
            prefManager.favouriteJourneys = null
            trackingManager.trackError("Failed to load favorite journeys")
        }
        val favourites: Array<JourneyFavourite>? = gson.fromJson(favouritesJson, Array<JourneyFavourite>::class.java)
        // A null parse result, as for an empty stored value, becomes an empty list.
        var favouritesList: List<JourneyFavourite> = favourites?.toMutableList() ?: emptyList()

        // Removal runs in two passes, first by from and to ids, then by from and to names. An
        // entry matching on either pair is dropped, so a saved A to B with other ids but the same
        // names still goes.
        favouritesList =
            favouritesList.filterNot { journey -> journey.from.id == arg.from.id && journey.to.id == arg.to.id }
        favouritesList =
            favouritesList.filterNot { journey -> journey.from.name == arg.from.name && journey.to.name == arg.to.name }

        // The list is written back even if nothing was removed; an empty list is stored as [].
        prefManager.favouriteJourneys = gson.toJson(favouritesList)
        Timber.i("Saved %d favorite journeys", favouritesList.size)
    }
}
