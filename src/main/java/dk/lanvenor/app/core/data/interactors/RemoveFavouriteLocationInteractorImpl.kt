/*
 * Removes a transit location from the favourites JSON in shared preferences: it parses the stored
 * string with Gson, filters it and saves the result.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.TransitLocation
import timber.log.Timber

class RemoveFavouriteLocationInteractorImpl(val prefManager: SharedPrefsRepository): RemoveFavouriteLocationInteractor,
    BaseInteractor<TransitLocation>() {

    override suspend fun execute(arg: TransitLocation) {
        val gson = Gson()
        // A failing read is treated as an empty string. A null read skips parsing, and either case
        // can end as an empty list.
        val favs = try {
            prefManager.favouriteLocations
        } catch (err: Exception) {
            ""
        }
        var favsArray: Array<TransitLocation>? = null
        var favsList = emptyList<TransitLocation>()

        favs?.let {
            favsArray = gson.fromJson(it, Array<TransitLocation>::class.java)
        }

        favsArray?.let {
            favsList = it.toMutableList()
        }

        // An entry is dropped if its id or its name equals the argument's, so two locations
        // sharing that name are both removed.
        favsList = favsList.filterNot { favourite -> favourite.id == arg.id }
        favsList = favsList.filterNot { favourite ->
            favourite.name == arg.name
        }

        prefManager.favouriteLocations = gson.toJson(favsList)
        Timber.i("Saved %d favourite locations", favsList.size)
    }
}
