/*
 * Holds three nullable, untyped lists together with optional source and destination marker
 * options.
 */
package dk.lanvenor.app.core.domain.map

import com.google.android.gms.maps.model.MarkerOptions

data class RouteLineOptions(
    val routeLines: List<Any?>?,
    val transportMeansIcons: List<Any?>?,
    val stops: List<Any?>?,
    val sourceMarker: MarkerOptions?,
    val destMarker: MarkerOptions?
)
