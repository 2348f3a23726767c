/*
 * Builds the map overlays for a route and returns them as one RouteBordersOptions. The overlays
 * are optional source and destination markers, a filled outline of the highlighted zones, the
 * inner zone borders and the zone markers. Both public entry points wrap the shared private
 * builder in a cold flow that emits a single Success or Error on the injected dispatcher. An
 * ErrorModel is passed on unchanged, and any other Throwable is mapped with toError.
 */
package dk.lanvenor.app.core.usecases.map

import com.google.android.gms.maps.model.MarkerOptions
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.map.RouteBordersOptions
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.usecases.map.helpers.GetDestinationMarkerUseCase
import dk.lanvenor.app.core.usecases.map.helpers.GetSourceMarkerUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeInnerZoneBordersUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneBordersWithFillUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneMarkersUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetJourneyRouteOptionsUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getDestinationMarkerUseCase: GetDestinationMarkerUseCase,
    private val getSourceMarkerUseCase: GetSourceMarkerUseCase,
    private val makeZoneBordersWithFillUseCase: MakeZoneBordersWithFillUseCase,
    private val makeInnerZoneBordersUseCase: MakeInnerZoneBordersUseCase,
    private val makeZoneMarkersUseCase: MakeZoneMarkersUseCase
) {

    /**
     * Commuter card results always ask for source and destination markers, so callers cannot
     * switch them off as they can with getJourneyRouteOptions.
     */
    fun getCommuterRouteOptions(result: CardResult): Flow<UseCaseResult<RouteBordersOptions>> = flow {
        try {
            emit(
                UseCaseResult.Success(
                    routeBordersOptions(
                        waypoints = result.waypoints,
                        zoneIds = result.zoneIds,
                        withMarkers = true
                    )
                )
            )
        } catch (errorModel: ErrorModel) {
            // ErrorModel is caught before Throwable so that domain errors keep their own type.
            // Swapping the order would send them through toError instead.
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (t: Throwable) {
            // Only the message is logged here, and the whole throwable is converted for the
            // caller.
            Timber.w("Usecase throwable: ${t.message}")
            emit(
                UseCaseResult.Error(t.toError())
            )
        }
    }.flowOn(coroutineDispatcher)

    /**
     * withMarkers only controls the source and destination markers. Zone markers, outline and
     * inner borders are built in either case.
     */
    fun getJourneyRouteOptions(result: JourneyResult, withMarkers: Boolean): Flow<UseCaseResult<RouteBordersOptions>> = flow {
        try {
            emit(
                UseCaseResult.Success(
                    routeBordersOptions(
                        waypoints = result.waypoints,
                        zoneIds = result.zoneIds,
                        withMarkers = withMarkers
                    )
                )
            )
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(
                UseCaseResult.Error(t.toError())
            )
        }
    }.flowOn(coroutineDispatcher)

    private fun routeBordersOptions(
        waypoints: List<Waypoint>,
        zoneIds: List<Int>,
        withMarkers: Boolean
    ): RouteBordersOptions {
        var markerA: MarkerOptions? = null
        var markerB: MarkerOptions? = null
        // Endpoint markers need at least two waypoints. With zero or one waypoint both markers
        // stay null even when withMarkers is true. With three waypoints, the source comes from the
        // first and the destination from the third, and the middle one is skipped.
        if (waypoints.size > 1) {
            if (withMarkers) {
                markerA = getSourceMarkerUseCase.createSourceMarker(waypoints.first().position)
                markerB = getDestinationMarkerUseCase.createDestMarker(waypoints.last().position)

            }
        }
        // The three zone overlays are built from the same zoneIds and do not depend on the
        // waypoints. An empty zoneIds list is passed on to the helpers as it is.
        val filledOutline = makeZoneBordersWithFillUseCase.mergeAndReturnOutline(zoneIds)
        val markers = makeZoneMarkersUseCase.makeOptions(zoneIds)
        val innerZoneBorders = makeInnerZoneBordersUseCase.makeInnerBorderOptions(zoneIds)
        return RouteBordersOptions(
            sourceMarker = markerA,
            destMarker = markerB,
            highlightedZones = filledOutline,
            innerBorders = innerZoneBorders,
            zoneMarkers = markers
        )
    }
}
