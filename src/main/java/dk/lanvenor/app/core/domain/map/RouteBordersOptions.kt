/*
 * Holds optional source and destination marker options plus three nullable lists of untyped
 * elements.
 */
package dk.lanvenor.app.core.domain.map

import com.google.android.gms.maps.model.MarkerOptions

data class RouteBordersOptions(
    val sourceMarker: MarkerOptions?,
    val destMarker: MarkerOptions?,
    val highlightedZones: List<Any?>?,
    val innerBorders: List<Any?>?,
    val zoneMarkers: List<Any?>?
)
