/*
 * Bundles optional Google Maps marker and polygon options; either may be null.
 */
package dk.lanvenor.app.core.domain.map

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

data class CommuterAddonOptions(
    val sourceMarker: MarkerOptions?,
    val sourcePoly: PolygonOptions?
)
