/*
 * Builds the ordered list of location suggestions shown before a search: an optional
 * current-location entry, then favourites and recents read as JSON from shared preferences, each
 * group under its own header, and a closing spacer. The current address drives both the location
 * lookup through the route repository and the reference point for sorting favourites by distance.
 * When a stored list fails to load, the error is tracked, the stored value is cleared and that
 * group is treated as empty.
 */
package dk.lanvenor.app.core.data.interactors

import com.google.gson.Gson
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Header
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.distanceTo
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

class MakeSearchSuggestionsInteractorImpl(
    val prefManager: SharedPrefsRepository,
    val zoneMap: ZoneMap,
    val routeRepository: RouteRepository,
    val trackingManager: TrackingManager,
) : BaseResultInteractor<MakeSearchSuggestionsInteractor.Input, ArrayList<Suggestion>>(),
    MakeSearchSuggestionsInteractor {
    override suspend fun execute(arg: MakeSearchSuggestionsInteractor.Input): ArrayList<Suggestion> {
        val arr = ArrayList<Suggestion>()
        // my location / current address
        if (!arg.omitMyLocation) {
            // With no current address, a teaser entry asking for GPS is shown. Otherwise the
            // address is searched by name, and nothing is added if the search finds no coordinate
            // location.
            val result: LocationSearchResult? = if (arg.currentAddress == null) {
                LocationSearchResult(
                    Translation.sourcedestpicker.myLocation,
                    Translation.sourcedestpicker.requiresGPS,
                    isMyLocationTeaser = true,
                )
            } else {
                val street = arg.currentAddress?.thoroughfare ?: ""
                val city = arg.currentAddress?.featureName ?: ""
                val zipCode = arg.currentAddress?.postalCode ?: ""
                val area = arg.currentAddress?.locality ?: ""
                // Missing parts become empty strings, and trim only strips the ends: street Main,
                // no featureName, zip 1000 and locality Town give "Main , 1000 Town".
                val query = "$street $city, $zipCode $area".trim()
                routeRepository.searchLocationByName(query).coordLocations.firstOrNull()?.let {
                    LocationSearchResult("${Translation.sourcedestpicker.myLocation} (${it.ptoZoneNamesCombined()})",
                        it.name, transitLocation = it, isMyLocation = true)
                }
            }
            if (result != null) arr.add(result)
        }

        // favourites
        // current location for distance-sort
        val ll = if (arg.currentAddress == null) LatLong(0.0, 0.0)
        else LatLong(arg.currentAddress!!.latitude, arg.currentAddress!!.longitude)

        var favouritesList = mutableListOf<TransitLocation>()

        // A read failure clears the stored favourites and reports the error, so the next call
        // starts empty instead of failing again.
        val json = try { prefManager.favouriteLocations ?: "" }
        catch (ex: java.lang.Exception) {
            prefManager.favouriteLocations = null
            trackingManager.trackError("Failed to load favorite locations")
            ""
        }

        Timber.d("loaded favourites: $json")
        // A null parse result, as for an empty string, leaves the list empty.
        Gson().fromJson(json , Array<TransitLocation>::class.java)?.toList()?.let {
            favouritesList = it.toMutableList() as MutableList<TransitLocation>
        }

        // ok, expand the favourites
        val favourites: List<LocationSearchResult> = favouritesList.map {
            val (namea, nameb) = StringUtil.splitLocationSearchName(it.name)
            LocationSearchResult(
                namea, nameb, transitLocation = it,
                isSuggestion = true, isFavorite = true
            )
        }
        if (favourites.isNotEmpty()) {
            arr.add(Header(Translation.sourcedestpicker.favouritePlacesLabel))
            // Sorts by distance from the current address, or from 0,0 when there is none.
            // Favourites without coordinates get a null distance, and sortedBy places nulls first.
            arr += favourites.sortedBy { val _ll2 = it.transitLocation?.latLong
                if (_ll2 != null) { _ll2.distanceTo(ll) } else null
            }
            Timber.i("loaded ${favourites.size} favourites")
        }

        // recents
        var recentsList = mutableListOf<TransitLocation>()

        // Same recovery as for favourites: clear the stored recents, report the error and continue
        // with none.
        val _json = try { prefManager.recentLocations ?: "" }
        catch (ex: java.lang.Exception) {
            prefManager.recentLocations = null
            trackingManager.trackError("Failed to load recent locations")
            ""
        }

        Timber.d("loaded recent: $_json")
        Gson().fromJson(_json, Array<TransitLocation>::class.java)?.toList()?.let {
            recentsList = it.toMutableList() as MutableList<TransitLocation>
        }

        // ok, expand the recents
        val recents: List<LocationSearchResult> = recentsList.map {
            val (namea, nameb) = StringUtil.splitLocationSearchName(it.name)
            LocationSearchResult(
                namea, nameb, transitLocation = it,
                isSuggestion = true
            )
        }

        // filter out the ones in favourites list
        val _recents = recents.filterNot { rec ->
            favourites.contains(rec)
        }
        // Recents equal to a favourite entry were dropped above. Reversing puts the last stored
        // entry first.
        if (_recents.isNotEmpty()) {
            arr.add(Header(Translation.sourcedestpicker.recentPlacesLabel))
            arr.addAll(_recents.reversed())
            Timber.i("loaded ${_recents.size} recents")
        }

        // spacer
        arr.add(Spacer())
        // The spacer is always appended, so the returned list is never empty.
        return arr
    }
}
