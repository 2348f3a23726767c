/*
 * Builds the map overlays for a set of zones and delivers them as one result in a cold flow that
 * runs on the injected dispatcher. getZoneAreaOptions rejects an empty zone list, then asks the
 * helper use cases for a start marker, a small end marker, the merged outer outline, the inner
 * borders and per-zone markers, all from the same zone list. Everything is wrapped in one
 * ZoneAreaOptions Success, and a failure becomes a single Error emission.
 */
package dk.lanvenor.app.core.usecases.map

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.map.ZoneAreaOptions
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.usecases.map.helpers.GetDestinationMarkerUseCase
import dk.lanvenor.app.core.usecases.map.helpers.GetSourceMarkerUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeInnerZoneBordersUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneBordersWithFillUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneMarkersUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetZoneAreaOptionsUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val makeZoneBordersWithFillUseCase: MakeZoneBordersWithFillUseCase,
    internal val makeInnerZoneBordersUseCase: MakeInnerZoneBordersUseCase,
    internal val makeZoneMarkersUseCase: MakeZoneMarkersUseCase,
    internal val getSourceMarkerUseCase: GetSourceMarkerUseCase,
    internal val getDestMarkerUseCase: GetDestinationMarkerUseCase
) {
    /**
     * Both positions are nullable and go to the marker helpers as they are, while zoneList must
     * hold at least one zone id.
     */
    fun getZoneAreaOptions(
        zoneList: List<Int>, sourceForMarker: LatLong?, endLatLong: LatLong?
    ) = flow<UseCaseResult<ZoneAreaOptions>> {
        try {
            // error throws IllegalStateException, which the Throwable branch below turns into an
            // Error emission, so an empty list never reaches the helpers.
            if (zoneList.isEmpty()) error("Zones to draw are empty")
            val startMarker =
                getSourceMarkerUseCase.createSourceMarker(sourceForMarker)
            val destMarker = getDestMarkerUseCase.createDestMarkerSmall(endLatLong)
            // The outer outline, the inner borders and the zone markers are three separate passes
            // over the same list, so the order and any duplicates in zoneList reach each helper
            // unchanged.
            val outerBorderOptions = makeZoneBordersWithFillUseCase.mergeAndReturnOutline(zoneList)
            val innerBorderOptions = makeInnerZoneBordersUseCase.makeInnerBorderOptions(zoneList)
            val markerOptions = makeZoneMarkersUseCase.makeOptions(zoneList)

            emit(
                UseCaseResult.Success(
                    ZoneAreaOptions(
                        startMarker,
                        destMarker,
                        outerBorderOptions,
                        innerBorderOptions,
                        markerOptions
                    )
                )
            )
        } catch (model: ErrorModel) {
            // ErrorModel instances pass through as they are, and only other throwables are
            // converted with toError.
            Timber.w("Usecase errorModel: ${model}")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
