/*
 * Wraps an optional LatLong into destination-pin marker options, and returns null when no location
 * is given so callers can skip the marker.
 */
package dk.lanvenor.app.core.usecases.map.helpers

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import dk.lanvenor.app.core.domain.model.LatLong
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

class GetDestinationMarkerUseCase @Inject constructor() {

    fun createDestMarker(ll: LatLong?): MarkerOptions? {
        return ll?.let {
            // Anchor (0.5, 0.9) places the icon's horizontal centre, 90% of the way down, on the
            // position. zIndex 5 draws it above the zone markers at 1 or 2.
            MarkerOptions()
                .zIndex(5f)
                .position(ll.toLatLng())
                .anchor(0.5f, 0.9f)
                .icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.map_dest_icon)
                )
        }
    }

    /**
     * Builds the same zIndex, anchor and icon as createDestMarker.
     */
    fun createDestMarkerSmall(ll: LatLong?): MarkerOptions? {
        return ll?.let {
            MarkerOptions()
                .zIndex(5f)
                .position(ll.toLatLng())
                .anchor(0.5f, 0.9f)
                .icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.map_dest_icon)
                )
        }
    }
}
