/*
 * Creates one stroke-only polygon in routeColor per requested zone; it matches MakeOutlineUseCase
 * except that no fill is set.
 */
package dk.lanvenor.app.core.usecases.map.helpers

import android.content.res.Resources
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

class MakeZoneBordersOutlineUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources
) {
    /**
     * Ids that resolve to no zone, or to a zone with null coordinates, are skipped, so the result
     * may be shorter than zoneIds. An empty input gives an empty list rather than null.
     */
    fun makeOutline(zoneIds: List<Number>): List<PolygonOptions> {

        val borderColor = resources.getColor(R.color.routeColor, null)

        val borderSize = 2f.mdp

        val polygonOptionsList: MutableList<PolygonOptions> = mutableListOf()

        zoneIds.forEach { zoneId ->
            zoneMap.getZoneById(zoneId.toInt())?.let { zone ->

                zone.coordinates?.let { points ->

                    val options = PolygonOptions().apply {
                        strokeWidth(borderSize)
                        strokeColor(borderColor)
                        addAll(points)
                    }

                    polygonOptionsList.add(options)

                }
            }
        }

        return polygonOptionsList
    }
}
