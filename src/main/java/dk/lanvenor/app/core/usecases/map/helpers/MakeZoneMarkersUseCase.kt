/*
 * Turns zone ids into marker options placed at each zone's center, in three variants: the zone
 * label with a title, an add icon and a remove icon. Each method looks zones up in ZoneMap and
 * uses mapNotNull, so ids that yield no marker drop out. The remaining markers keep the order of
 * their ids.
 */
package dk.lanvenor.app.core.usecases.map.helpers

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import dk.lanvenor.app.core.data.repositories.ZoneMap
import javax.inject.Inject

class MakeZoneMarkersUseCase @Inject constructor(private val zoneMap: ZoneMap) {

    fun makeOptions(zoneIds: List<Number>): List<MarkerOptions> {
        // The labeled return leaves the mapNotNull lambda with a marker. If the zone is unknown,
        // or its center or zoneLabel bitmap is null, control falls to the trailing null instead.
        // For [5, 7] where zone 7 has no label, one marker results.
        return zoneIds.mapNotNull {
            zoneMap.getZoneById(it.toInt())?.let { zone ->
                val latLng = zone.center
                val bitmap = zone.zoneLabel
                if (latLng != null && bitmap != null) {
                    return@mapNotNull MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .zIndex(1f)
                        .title(zone.simplifiedZoneName)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            }
            return@mapNotNull null
        }
    }

    /**
     * Uses zoneLabelAdd and zIndex 2 so these icons draw above the level-1 label markers; no title
     * is set.
     */
    fun makePlusOptions(zoneIds: List<Number>): List<MarkerOptions> {
        return zoneIds.mapNotNull {
            zoneMap.getZoneById(it.toInt())?.let { zone ->
                val latLng = zone.center
                val bitmap = zone.zoneLabelAdd
                if (latLng != null && bitmap != null) {
                    return@mapNotNull MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            }
            return@mapNotNull null
        }
    }

    /**
     * Same as makePlusOptions, but with the zoneLabelRemove bitmap.
     */
    fun makeMinusOptions(zoneIds: List<Number>): List<MarkerOptions> {
        return zoneIds.mapNotNull {
            zoneMap.getZoneById(it.toInt())?.let { zone ->
                val latLng = zone.center
                val bitmap = zone.zoneLabelRemove
                if (latLng != null && bitmap != null) {
                    return@mapNotNull MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            }
            return@mapNotNull null
        }
    }

}
