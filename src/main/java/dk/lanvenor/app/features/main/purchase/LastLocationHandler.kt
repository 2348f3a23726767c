/*
 * Callback for the last known location: it geocodes the location's coordinates through the
 * picker's map activity and hands the result to GeocodeResultHandler.
 */
package dk.lanvenor.app.features.main.purchase

import android.location.Location

import dk.lanvenor.app.core.domain.model.LatLong

import timber.log.Timber

internal class LastLocationHandler(private val picker: SourceDestPicker) : Function1<Location?, Unit> {
        override fun invoke(location: Location?) {
            Timber.i("got last location: $location")
            // When the location or the map activity is null, nothing is geocoded.
            if (location != null) {
                picker.mapActivity()?.geocode(LatLong(location.latitude, location.longitude), GeocodeResultHandler(picker))
            }
        }
    }
