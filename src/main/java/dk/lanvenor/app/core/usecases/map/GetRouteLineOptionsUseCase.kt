/*
 * Turns an ordered list of waypoints into map drawing options: leg polylines, transport icons,
 * coloured stop dots and optional source and destination markers. getRouteLineOptions runs
 * prepareRoute on the injected dispatcher, and prepareRoute fills three caller-supplied lists in
 * one pass. Those lists are then wrapped into a RouteLineOptions. A leg takes its colour from the
 * waypoint's lineColor hex when present, otherwise from its transport type's colour resource, and
 * walking legs are dashed. Anything thrown on the way is caught and emitted as UseCaseResult.Error
 * rather than propagated.
 */
package dk.lanvenor.app.core.usecases.map

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.map.RouteLineOptions
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.usecases.map.helpers.GetDestinationMarkerUseCase
import dk.lanvenor.app.core.usecases.map.helpers.GetSourceMarkerUseCase
import dk.lanvenor.app.core.utilities.BitmapConverters
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.RelationalTransportType
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.RelationalTransportType.*
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetRouteLineOptionsUseCase @Inject constructor(private val coroutineDispatcher: CoroutineDispatcher,
                                 internal val getDestinationMarkerUseCase: GetDestinationMarkerUseCase,
                                 internal val getSourceMarkerUseCase: GetSourceMarkerUseCase,
                                 private val resources: Resources) {

    /**
     * Each collection emits exactly one value, either Success or Error. An empty list makes
     * prepareRoute throw IllegalStateException, and the Throwable branch emits it as an error
     * converted by toError.
     */
    fun getRouteLineOptions(waypoints: List<Waypoint>, showMarkers: Boolean = true): Flow<UseCaseResult<RouteLineOptions>> =
        flow {
            try {
                val legs = mutableListOf<PolylineOptions>()
                val circles = mutableListOf<MarkerOptions>()
                val stops = mutableListOf<MarkerOptions>()

                // This must run before RouteLineOptions is built, because it fills legs, circles
                // and stops in place.
                prepareRoute(legs, circles, stops, waypoints)
                // Source and destination markers only make sense for a route with more than one waypoint
                val markers = if (showMarkers) waypoints.takeIf { it.size > 1 }?.let {
                    val source = getSourceMarkerUseCase.createSourceMarker(it.first().position, false)
                    val destination = getDestinationMarkerUseCase.createDestMarker(it.last().position)
                    source to destination
                } else null

                // When markers is null, both the source and destination slots are null together.
                RouteLineOptions(legs, circles, stops, markers?.first, markers?.second).run {
                    emit(UseCaseResult.Success(this))
                }
            } catch (errorModel: ErrorModel) {
                // ErrorModel is caught before Throwable so that it is emitted unchanged instead of
                // being converted again by toError.
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (throwable: Throwable) {
                Timber.w("Usecase throwable: ${throwable.message}")
                throwable.toError().run { emit(UseCaseResult.Error(this)) }
            }
        }.flowOn(coroutineDispatcher)

    private fun addTitleAndSnippetToMarker(wp: Waypoint, options: MarkerOptions) {
        // The snippet is set only for waypoints with a departure value, formatted as the
        // translated label followed by the hour and minute.
        val description = wp.departure?.let { "${Translation.scrollablepicker.departureLabel}: ${it.toOffsetDateTime()?.toHhMm()}" }
        // A waypoint whose name is exactly "til fods" gets no title. A null title or description
        // leaves that marker field unset.
        val title = wp.name?.takeIf { it != "til fods" }

        title?.run(options::title)
        description?.run(options::snippet)
    }

    /**
     * A 24×24 bitmap with radius 12 centred at (12,12), so the filled circle touches all four
     * edges.
     */
    private fun createColoredDot(color: Int): BitmapDescriptor {
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL
        val radius = bitmap.width.toFloat() / 2
        canvas.drawCircle(radius, radius, radius, paint)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * The resource colour is always looked up, but lineColor wins when present: "FF0000" becomes
     * "#FF0000". A malformed hex makes Color.parseColor throw, which fails the whole route.
     */
    private fun getColorForWP(wp: Waypoint): Int {
        val color = RelationalTransportType.fromString(wp.type).getColor(wp.line)
        val resColor = resources.getColor(color, null)
        return wp.lineColor?.let { Color.parseColor("#$it") }
            ?: resColor
    }

    /**
     * Waypoints without an id get no dot. The colour passed in is the colour of the leg arriving
     * at this point.
     */
    private fun getStop(waypoint: Waypoint, latLng: LatLng, color: Int): MarkerOptions? {
        if (waypoint.id == null) return null
        val demoMarker = createColoredDot(color)
        val demoOption = MarkerOptions()
            .position(latLng)
            .zIndex(2.0f)
            .anchor(0.5f, 0.5f)
            .icon(demoMarker)
        addTitleAndSnippetToMarker(waypoint, demoOption)
        return demoOption
    }

    private fun getTransportMeansIcon(waypoint: Waypoint, latLng: LatLng, start: Boolean): MarkerOptions? {
        val rtt = RelationalTransportType.fromString(waypoint.type)

        // WAYPOINT and UNKNOWN have no icon, so the function returns null for them.
        val icon = when (rtt) {
            S -> R.drawable.ic_strain_big
            LYN, REG, IC, TOG, LETBANE, T -> R.drawable.ic_rtrain_big
            B, BUS, NIGHT_BUS, EXB -> R.drawable.ic_bus_big
            M -> R.drawable.ic_metro_big
            WALK -> R.drawable.ic_walk_big
            WAYPOINT, UNKNOWN -> null
        } ?: return null

        // The first and last waypoints are anchored at the icon's top edge, so the icon hangs
        // below the point. All other icons are centred on it.
        val anchor = if (start) 0f else 0.5f
        val descriptor = BitmapConverters.getBitmapFromVectorDrawableCircle(resources, icon, Color.WHITE)
            ?: return null
        // Walking icons sit below vehicle icons. Both sit above the dots (2) and the lines (1).
        val zIndex = if (rtt == WALK) {
            3f
        } else 4f
        val demoOption = MarkerOptions()
            .position(latLng)
            .zIndex(zIndex)
            .anchor(0.5f, anchor)
            .icon(descriptor)
        addTitleAndSnippetToMarker(waypoint, demoOption)
        return demoOption
    }

    /**
     * The line is 8 px wide. A null pattern draws it solid, while walking legs alternate 10 px
     * dashes and gaps.
     */
    private fun createPolyOption(color: Int, isDashLine: Boolean) = PolylineOptions()
        .width(8f)
        .zIndex(1f)
        .color(color)
        .pattern(if (isDashLine) listOf(Dash(10f), Gap(10f)) else null)

    /**
     * Trace for A(BUS), B(WAYPOINT), C(WALK): the first leg starts solid in A's colour and
     * collects A and B. At C it is closed as [A,B,C], and a dashed leg in C's colour starts at C.
     */
    internal fun prepareRoute(legs: MutableList<PolylineOptions>, stopCircles: MutableList<MarkerOptions>, stopDots: MutableList<MarkerOptions>, waypoints: List<Waypoint>) {
        val firstWp = waypoints.firstOrNull() ?: throw IllegalStateException("No first waypoint")
        val firstIsPedestrianLeg = RelationalTransportType.fromString(firstWp.type) == RelationalTransportType.WALK
        var lastLeg = createPolyOption(getColorForWP(firstWp), firstIsPedestrianLeg)
        waypoints.forEachIndexed { i, waypoint ->
            val lat = waypoint.position.latitude
            val lng = waypoint.position.longitude
            // A coordinate equal to exactly 0.0 in either axis is rejected, and the whole route
            // fails.
            if (lat == 0.0 || lng == 0.0)
                throw IllegalStateException("Incorrect waypoint: $waypoint")

            val latLng = LatLng(lat, lng)
            val icon = getTransportMeansIcon(waypoint, latLng, i == 0 || i == waypoints.size - 1)
            if (icon != null) {
                stopCircles.add(icon)
            }
            // The dot is taken from lastLeg before any leg switch below, so a transfer point shows
            // the incoming leg's colour.
            val dot = getStop(waypoint, latLng, lastLeg.color)
            if (dot != null) {
                stopDots.add(dot)
            }
            if (i == 0) {
                lastLeg.add(latLng)
            } else {
                // The point closes the current leg here and is added again to the new leg at the
                // bottom, so adjacent legs share their endpoint and draw without a gap.
                lastLeg.add(latLng)
                val rtt = RelationalTransportType.fromString(waypoint.type)
                // Intermediate waypoints continue the current leg; any other type starts a new one
                if (rtt != RelationalTransportType.WAYPOINT) {
                    legs.add(lastLeg)
                    lastLeg = createPolyOption(getColorForWP(waypoint), rtt == WALK)
                }
                lastLeg.add(latLng)
            }
        }
        // The leg still open after the loop is never added inside it, so it is appended here.
        legs.add(lastLeg)
    }
}
