/*
 * Bundles optional marker options for a source and a destination with untyped lists of zones,
 * inner borders and zone markers.
 */
package dk.lanvenor.app.core.domain.map

import com.google.android.gms.maps.model.MarkerOptions

data class ZoneAreaOptions(
    val sourceMarker: MarkerOptions?,
    val destMarker: MarkerOptions?,
    val highlightedZones: List<Any>?,
    val innerBorders: List<Any>?,
    val zoneMarkers: List<Any>?
)
