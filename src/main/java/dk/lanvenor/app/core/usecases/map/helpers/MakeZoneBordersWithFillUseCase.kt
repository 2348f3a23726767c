/*
 * Merges the requested zones into combined outline polygons with NativePolyUtils and returns them
 * as filled, stroked polygon options. The native set is created, given one polygon per zone,
 * combined and then deleted, in that order. The index from createPolygonSet ties these calls
 * together.
 */
package dk.lanvenor.app.core.usecases.map.helpers

import android.content.res.Resources
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.util.NativePolyUtils
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

class MakeZoneBordersWithFillUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources
) {

    fun mergeAndReturnOutline(zoneIds: List<Number>): List<PolygonOptions>? {

        // An empty request returns null before any native polygon set is created.
        if (zoneIds.isEmpty()) return null

        // The color for the zones
        val fillColor = resources.getColor(R.color.zoneFillColor, null)

        // The color of the outline around all zones
        val borderColor = resources.getColor(R.color.routeColor, null)

        val borderSize = 2f.mdp

        val polygonOptionsList = mutableListOf<PolygonOptions>()

        val polysetIndex = NativePolyUtils.createPolygonSet()

        zoneIds.forEach { zoneId ->
            zoneMap.getZoneById(zoneId.toInt())?.let { zone ->
                NativePolyUtils.createPolygon(polysetIndex, zone.coordinates ?: ArrayList())
            }
        }

        // Merge all zone polygons into combined outlines
        val newPolys = NativePolyUtils.combinePolygonSetReturnAll(polysetIndex)

        // The combined points are already held in newPolys, so the set is released before they are
        // turned into options.
        NativePolyUtils.deletePolygonSet(polysetIndex)

        // A null combine result leaves the list empty. zIndex 1 draws these fills above overlays
        // at the default zIndex 0.
        newPolys?.forEach { points ->
            PolygonOptions()
                .apply {
                    strokeWidth(borderSize)
                    strokeColor(borderColor)
                    fillColor(fillColor)
                    zIndex(1f)
                    addAll(points)
                }
                .let(polygonOptionsList::add)
        }

        return polygonOptionsList
    }
}
