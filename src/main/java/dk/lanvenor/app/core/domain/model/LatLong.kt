package dk.lanvenor.app.core.domain.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable

@Serializable
data class LatLong(val latitude: Double, val longitude: Double) : java.io.Serializable {
    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    companion object {
        fun fromLatLng(latLng: LatLng): LatLong = LatLong(latLng.latitude, latLng.longitude)
        // Returns null for a null location. Otherwise both coordinates are copied as they are.
        fun fromLocation(location: Location?) = location?.let {
            LatLong(
                location.latitude,
                location.longitude
            )
        }
    }
}
