/*
 * Serializable coordinate pair that converts to and from Google Maps LatLng and Android Location,
 * plus a haversine distance in kilometres.
 */
package dk.lanvenor.app.core.domain.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Serializable
data class LatLong(val latitude: Double, val longitude: Double) : java.io.Serializable {
    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    companion object {
        fun fromLatLng(latLng: LatLng): LatLong = LatLong(latLng.latitude, latLng.longitude)
        // A null location yields null rather than a LatLong.
        fun fromLocation(location: Location?) = location?.let {
            LatLong(
                location.latitude,
                location.longitude
            )
        }
    }
}

/**
 * Great-circle distance in kilometres (haversine on a sphere of radius 6371 km), e.g. about 1.1
 * km for 0.01 degrees of latitude.
 */
fun LatLong.distanceTo(other: LatLong): Double {
    val dLat = Math.toRadians(other.latitude - latitude)
    val dLon = Math.toRadians(other.longitude - longitude)
    // a is the squared half-chord value. For 0.01 degrees of latitude, dLat is about 1.745e-4 rad,
    // so a is about 7.6e-9.
    val a = sin(dLat / 2).pow(2) +
        cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLon / 2).pow(2)
    // atan2 gives the half central angle. For example, sqrt(7.6e-9) is about 8.73e-5, and doubling
    // it and multiplying by 6371 gives about 1.11 km.
    return 2 * EARTH_RADIUS_KM * atan2(sqrt(a), sqrt(1 - a))
}

/**
 * Two-argument form of the same calculation, callable from Java as distanceBetween.
 */
@JvmName("distanceBetween")
fun distanceTo(from: LatLong, to: LatLong): Double = from.distanceTo(to)

private const val EARTH_RADIUS_KM = 6371.0
