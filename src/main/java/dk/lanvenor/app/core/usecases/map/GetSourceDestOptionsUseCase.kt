/*
 * Builds the map overlays for a trip between two transit locations and delivers them as a single
 * result in a cold flow. getSourceDestOptions gathers the source and destination markers, an
 * optional dashed straight line from makeDashedLine, and optional zone outlines from the injected
 * helpers. It then emits one Success that holds all of them. Work runs on the injected dispatcher,
 * and a thrown failure becomes one Error emission instead of reaching the collector.
 */
package dk.lanvenor.app.core.usecases.map

import android.content.res.Resources
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.map.SourceDestOptions
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.map.helpers.GetDestinationMarkerUseCase
import dk.lanvenor.app.core.usecases.map.helpers.GetSourceMarkerUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneBordersWithFillUseCase
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetSourceDestOptionsUseCase @Inject constructor(
    private val resources: Resources,
    internal val getSourceMarkerUseCase: GetSourceMarkerUseCase,
    internal val getDestinationMarkerUseCase: GetDestinationMarkerUseCase,
    internal val makeZoneBordersWithFillUseCase: MakeZoneBordersWithFillUseCase,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * Each collection reruns the whole build and emits exactly one value, either Success or Error.
     * Either location may be null, and the matching overlays are then left out or built from a
     * null position.
     */
    fun getSourceDestOptions(
        from: TransitLocation?,
        to: TransitLocation?,
        isHighlightOn: Boolean,
    ) = flow<UseCaseResult<SourceDestOptions>> {
        try {
            // The connecting line needs both ends, so it is null when either location is missing.
            val dashLineOptions =
                if (from == null || to == null) null
                else makeDashedLine(from.latLong, to.latLong)
            // When both ends exist, the marker comes from from.latLong. Otherwise, or if that call
            // yields null, the helper is called again with from?.latLong, so a lone origin still
            // gets a marker and a missing origin passes null.
            val fromMarker =
                (if (from == null || to == null) null
                else getSourceMarkerUseCase.createSourceMarker(from.latLong, false))
                    ?: getSourceMarkerUseCase.createSourceMarker(from?.latLong, false)
            // If to is null, null coordinates are handed to the helper.
            val toMarker = getDestinationMarkerUseCase.createDestMarker(to?.latLong)
            // Outlines are built only when highlighting is on and the location has zone ids; for
            // example, highlight off gives null even when from has zones.
            val fromZoneOutlines =
                if (isHighlightOn) {
                    from?.zoneIds?.let { zoneIds ->
                        makeZoneBordersWithFillUseCase
                            .mergeAndReturnOutline(
                                zoneIds
                            )
                    }
                } else null
            val toZoneOutlines =
                if (isHighlightOn) {
                    to?.zoneIds?.let { zoneIds ->
                        makeZoneBordersWithFillUseCase
                            .mergeAndReturnOutline(
                                zoneIds
                            )
                    }
                } else null
            emit(
                UseCaseResult.Success(
                    SourceDestOptions(
                        fromMarker, dashLineOptions,
                        toMarker, fromZoneOutlines, toZoneOutlines
                    )
                )
            )
        } catch (model: ErrorModel) {
            // ErrorModel is caught before the general Throwable branch, so it is emitted as it is
            // instead of being converted with toError.
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            // Any other failure is logged by its message and mapped to the domain error model.
            Timber.w("Usecase throwable: ${t.message}")
            emit(
                UseCaseResult.Error(t.toError())
            )
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Produces a two-point straight polyline from ll1 to ll2, 8 pixels wide in the route colour,
     * with 10-pixel dashes, 10-pixel gaps and rounded joints.
     */
    internal fun makeDashedLine(
        ll1: LatLong,
        ll2: LatLong
    ): PolylineOptions {
        val options = PolylineOptions()
        options.width(8f)
        // Passing null as the theme reads the colour without theme attributes.
        options.color(resources.getColor(R.color.routeColor, null))

        val dash: PatternItem = Dash(10f)
        val gap: PatternItem = Gap(10f)
        val pattern = listOf(dash, gap)
        options.pattern(pattern)
        options.jointType(JointType.ROUND)

        // Points are added in argument order, so the line runs from ll1 to ll2.
        options.add(LatLng(ll1.latitude, ll1.longitude))
        options.add(LatLng(ll2.latitude, ll2.longitude))

        return options
    }
}
