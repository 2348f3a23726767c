/*
 * Extension functions that add the markers, polygons and polylines held by each options type onto
 * a GoogleMap. Null items and lists are skipped. Several of them add detail items, such as stops,
 * inner borders and zone markers, only when the camera zoom is above 9.5, so the result depends on
 * the zoom at call time. Items are only added, never removed, so calling a draw twice adds the
 * same items again. List elements are cast to MarkerOptions, PolygonOptions or PolylineOptions,
 * and any other element type throws ClassCastException.
 */
package dk.lanvenor.app.features.main.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import dk.lanvenor.app.core.domain.map.CommuterAddonOptions
import dk.lanvenor.app.core.domain.map.ManualZoneOptions
import dk.lanvenor.app.core.domain.map.RouteBordersOptions
import dk.lanvenor.app.core.domain.map.RouteLineOptions
import dk.lanvenor.app.core.domain.map.SourceDestOptions
import dk.lanvenor.app.core.domain.map.ZoneAreaOptions

fun RouteLineOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    destMarker?.let { gMap.addMarker(it) }
    routeLines?.forEach {
        gMap.addPolyline(it as PolylineOptions)
    }
    transportMeansIcons?.forEach {
        gMap.addMarker(it as MarkerOptions)
    }
    // The test is strict: at a zoom of exactly 9.5 the stops are not drawn, and at 9.6 they are.
    if (gMap.cameraPosition.zoom > 9.5f) {
        stops?.mapNotNull { o ->
            gMap.addMarker(
                o as MarkerOptions
            )
        }
    }
}

fun ZoneAreaOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    destMarker?.let { gMap.addMarker(it) }
    highlightedZones?.forEach {
        gMap.addPolygon(it as PolygonOptions)
    }
    // Highlighted zones are drawn at any zoom. Inner borders and zone markers are drawn only when
    // the map is zoomed in past 9.5.
    if (gMap.cameraPosition.zoom > 9.5f) {
        innerBorders?.forEach {
            gMap.addPolygon(it as PolygonOptions)
        }
        zoneMarkers?.forEach {
            gMap.addMarker(it as MarkerOptions)
        }
    }
}

fun ManualZoneOptions.draw(gMap: GoogleMap) {
    // All plus and minus markers and both outlines are drawn at every zoom; only the zone markers
    // below depend on zoom.
    minusZoneMarkers?.forEach {
        gMap.addMarker(it as MarkerOptions)
    }
    plusZoneMarkers?.forEach {
        gMap.addMarker(it as MarkerOptions)
    }
    primaryOutline?.forEach {
        gMap.addPolygon(it as PolygonOptions)
    }
    secondaryOutline?.forEach {
        gMap.addPolygon(it as PolygonOptions)
    }
    if (gMap.cameraPosition.zoom > 9.5f) {
        zoneMarkers?.forEach { o ->
            gMap.addMarker(o as MarkerOptions)
        }
    }
}

fun SourceDestOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    sourcePoly?.forEach {
        gMap.addPolygon(it as PolygonOptions)
    }
    destMarker?.let { gMap.addMarker(it) }
    destPoly?.forEach {
        gMap.addPolygon(it as PolygonOptions)
    }
    // Holds a single line rather than a list, so it is added directly without a cast.
    dashedLine?.let {
        gMap.addPolyline(it)
    }
}

fun RouteBordersOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    destMarker?.let { gMap.addMarker(it) }
    if (gMap.cameraPosition.zoom > 9.5f) {
        zoneMarkers?.forEach {
            gMap.addMarker(it as MarkerOptions)
        }
        innerBorders?.forEach {
            gMap.addPolygon(it as PolygonOptions)
        }
    }
    // The same parts as ZoneAreaOptions, but here the highlighted zones are added after the
    // zoom-gated items.
    highlightedZones?.forEach {
        gMap.addPolygon(it as PolygonOptions)
    }
}

fun CommuterAddonOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    // Holds a single polygon with no zoom check; no destination is drawn.
    sourcePoly?.let { gMap.addPolygon(it) }
}
