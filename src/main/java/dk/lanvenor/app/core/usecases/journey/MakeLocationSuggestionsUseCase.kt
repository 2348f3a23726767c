/*
 * Builds the item list for a location picker as a flow that emits one result. The list holds an
 * optional current-position entry, then a header and the stored recent locations with the newest
 * first, then a trailing Spacer. The recents come from the same JSON list in shared preferences
 * that RecentLocationUseCase writes, so both must agree on its format. Any exception thrown while
 * building is emitted as an Error result instead of the list.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.SuggestionHeader
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.ticket.PositionLookupUseCase
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class MakeLocationSuggestionsUseCase @Inject constructor(
    private val prefManager: SharedPrefsRepository,
    private val routeRepository: RouteRepository,
    private val trackingManager: TrackingManager,
    private val positionLookupUseCase: PositionLookupUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun savedLocations(myLocationPoint: LatLong?): Flow<UseCaseResult<List<Any>>> {
        return flow<UseCaseResult<List<Any>>> {
            try {
                val combinedList = arrayListOf<Any>()

                // The lookup result is kept only when it succeeds and is a TransitLocation; any
                // other outcome leaves r null, and the list starts with the recents instead of a
                // my-location entry.
                val r = positionLookupUseCase.byCoordinates(myLocationPoint).takeOnSuccessOrNull() as? TransitLocation

                if (r != null) {
                    combinedList.add(
                        LocationSearchResult(
                            Translation.sourcedestpicker.myLocation,
                            transitLocation = r,
                            isMyLocation = true
                        )
                    )
                }

                // A failing read of the stored value is treated as corrupt: the value is cleared
                // so later reads start fresh, the failure is tracked, and building continues with
                // no recents.
                val jsonString: String = try {
                    prefManager.recentLocations ?: ""
                } catch (fe: Throwable) {
                    prefManager.recentLocations = null
                    trackingManager.trackError("Failed to load recent locations")
                    ""
                }

                // Any decode failure, including when nothing is stored, gives an empty list rather
                // than an error, so bad stored data does not stop the picker from showing.
                val saved = try {
                    Json.decodeFromString(
                        ListSerializer(TransitLocation.serializer()),
                        jsonString
                    )
                } catch (fe: Throwable) { emptyList<TransitLocation>() }

                // The header is added only when there is at least one recent, so an empty history
                // shows no heading.
                if (saved.isNotEmpty()) {
                    combinedList.add(SuggestionHeader(Translation.sourcedestpicker.recentPlacesLabel))
                    // RecentLocationUseCase.add appends the newest pick last, so reversing puts
                    // the most recent first: with stored [A, B, C] the picker shows C, B, A.
                    combinedList.addAll(saved.map {
                        // The stored name is split into the pair whose parts become the result's
                        // first two display arguments.
                        val r = StringUtil.splitLocationSearchName(it.name)

                        LocationSearchResult(
                            r.first, r.second, transitLocation = it, isSuggestion = true
                        )
                    }.reversed())
                    Timber.d("loaded ${saved.size} recents")
                }
                // The Spacer is appended in every successful case, even when no other entries were
                // added.
                combinedList.add(Spacer())
                emit(UseCaseResult.Success(combinedList))
            } catch (errorModel: ErrorModel) {
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (t: Throwable) {
                Timber.w("Usecase throwable: ${t.message}")
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
