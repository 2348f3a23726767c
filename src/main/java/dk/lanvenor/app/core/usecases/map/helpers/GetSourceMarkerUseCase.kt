/*
 * Turns an optional LatLong into source-location marker options, or null when the location is
 * absent.
 */
package dk.lanvenor.app.core.usecases.map.helpers

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

class GetSourceMarkerUseCase @Inject constructor() {
    fun createSourceMarker(ll: LatLong?, showTitle: Boolean = false): MarkerOptions? {
        return ll?.let {
            // Anchor (0.5, 0.5) centres the icon on the position; zIndex 5 matches the destination
            // marker.
            val options = MarkerOptions()
                .zIndex(5f)
                .position(ll.toLatLng())
                .anchor(0.5f, 0.5f)

            // Both branches set the same icon, and only showTitle adds the translated myLocation
            // title. The if/else value is the result of let, so it is what gets returned.
            if (showTitle) {
                options
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_source_icon))
                    .title(Translation.sourcedestpicker.myLocation)
            } else {
                options
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_source_icon))
            }

        }
    }
}
