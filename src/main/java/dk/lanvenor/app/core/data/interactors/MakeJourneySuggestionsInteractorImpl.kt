/*
 * Builds the journey picker's suggestion list from favourite and recent journeys stored as JSON in
 * shared preferences. If reading a stored string throws, that preference is set to null, the error
 * is tracked, and an empty string is used instead; the result is then parsed with Gson. Favourites
 * come first under a header, flagged as favourites and sorted by distance from the current
 * address. Recent journeys follow under their own header, and trailing Spacer rows close the list.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Header
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.distanceTo
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

class MakeJourneySuggestionsInteractorImpl(val prefManager: SharedPrefsRepository, val zoneMap: ZoneMap, val trackingManager: TrackingManager) : BaseResultInteractor<MakeJourneySuggestionsInteractor.Input, ArrayList<Suggestion>>(), MakeJourneySuggestionsInteractor {
    override suspend fun execute(arg: MakeJourneySuggestionsInteractor.Input): ArrayList<Suggestion> {
        val suggestions = ArrayList<Suggestion>()
        val gson = Gson()

        // Favourite Journeys
        val favouritesStr: String = try {
            // A missing value becomes an empty string, which Gson parses to null; the fallback
            // below then turns that into an empty list.
            prefManager.favouriteJourneys ?: ""
        } catch (ignored: Exception) {
            prefManager.favouriteJourneys = null
            trackingManager.trackError("Failed to load favorite journeys")
            ""
        }
        Timber.d("loaded favourite: $favouritesStr")

        val favourites: Array<out JourneyFavourite>? = gson.fromJson(favouritesStr, Array<JourneyFavourite>::class.java)
        val journeys: List<JourneyFavourite> = favourites?.toMutableList() ?: mutableListOf()
        if (journeys.isNotEmpty()) {
            suggestions += Header(Translation.sourcedestpicker.favouriteJourneysLabel)
            suggestions += journeys.map {
                it.isFavourite = true
                it
            }.sortedBy {
                // With no current address every sort key is null, so the stable sort keeps the
                // stored order.
                arg.currentAddress?.run { distanceTo(LatLong(latitude, longitude), it.from.latLong) }
            }
        }

        // Recent journeys
        val recentJourneyStr: String = try {
            prefManager.recentJourneys ?: ""
        } catch (e: Exception) {
            prefManager.recentJourneys = null
            trackingManager.trackError("Failed to load recent journeys")
            ""
        }
        Timber.d("loaded recent: $recentJourneyStr")

        val recentJourneys = gson.fromJson(recentJourneyStr, Array<JourneyFavourite>::class.java)
        val recentItems: List<JourneyFavourite> = recentJourneys?.toMutableList() ?: mutableListOf()
        if (recentItems.isNotEmpty()) {
            suggestions += Header(Translation.sourcedestpicker.recentJourneysLabel)
            // Drops recent journeys that equal a listed favourite and ones whose start equals
            // their end, then reverses the stored order.
            suggestions += recentItems.filterNot { it in journeys }.filter { it.from != it.to }.reversed()
            suggestions += Spacer()
        }
        // This Spacer is appended in every case, so the returned list is never empty.
        suggestions += Spacer()

        return suggestions
    }
}
