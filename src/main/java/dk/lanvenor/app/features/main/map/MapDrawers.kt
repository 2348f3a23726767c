package dk.lanvenor.app.features.main.map

import com.google.android.gms.maps.GoogleMap
import dk.lanvenor.app.core.domain.map.CommuterAddonOptions
import dk.lanvenor.app.core.domain.map.ManualZoneOptions
import dk.lanvenor.app.core.domain.map.RouteBordersOptions
import dk.lanvenor.app.core.domain.map.RouteLineOptions
import dk.lanvenor.app.core.domain.map.SourceDestOptions
import dk.lanvenor.app.core.domain.map.ZoneAreaOptions

/**
 * Only adds overlays and never removes any, so drawing the same options twice duplicates them.
 */
fun RouteLineOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    destMarker?.let { gMap.addMarker(it) }
    routeLines?.forEach {
        gMap.addPolyline(it)
    }
    transportMeansIcons?.forEach {
        gMap.addMarker(it)
    }
    // Zoom is read once per call. Stops appear only above 9.5 at draw time, so later zoom changes
    // need a redraw.
    if (gMap.cameraPosition.zoom > 9.5f) {
        stops?.mapNotNull { o ->
            gMap.addMarker(
                o
            )
        }
    }
}

fun ZoneAreaOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    destMarker?.let { gMap.addMarker(it) }
    highlightedZones?.forEach {
        gMap.addPolygon(it)
    }
    // Inner borders and zone markers use the same 9.5 zoom cutoff as route stops.
    if (gMap.cameraPosition.zoom > 9.5f) {
        innerBorders?.forEach {
            gMap.addPolygon(it)
        }
        zoneMarkers?.forEach {
            gMap.addMarker(it)
        }
    }
}

fun ManualZoneOptions.draw(gMap: GoogleMap) {
    minusZoneMarkers?.forEach {
        gMap.addMarker(it)
    }
    plusZoneMarkers?.forEach {
        gMap.addMarker(it)
    }
    primaryOutline?.forEach {
        gMap.addPolygon(it)
    }
    secondaryOutline?.forEach {
        gMap.addPolygon(it)
    }
    if (gMap.cameraPosition.zoom > 9.5f) {
        zoneMarkers?.forEach { o ->
            gMap.addMarker(o)
        }
    }
}

fun SourceDestOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    sourcePoly?.forEach {
        gMap.addPolygon(it)
    }
    destMarker?.let { gMap.addMarker(it) }
    destPoly?.forEach {
        gMap.addPolygon(it)
    }
    dashedLine?.let {
        gMap.addPolyline(it)
    }
}

fun RouteBordersOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    destMarker?.let { gMap.addMarker(it) }
    // Zone markers and inner borders are zoom-gated, but highlighted zones are always drawn.
    if (gMap.cameraPosition.zoom > 9.5f) {
        zoneMarkers?.forEach {
            gMap.addMarker(it)
        }
        innerBorders?.forEach {
            gMap.addPolygon(it)
        }
    }
    highlightedZones?.forEach {
        gMap.addPolygon(it)
    }
}

fun CommuterAddonOptions.draw(gMap: GoogleMap) {
    sourceMarker?.let { gMap.addMarker(it) }
    // sourcePoly is a single polygon here, not a list.
    sourcePoly?.let { gMap.addPolygon(it) }
}
