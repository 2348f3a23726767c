/*
 * Builds one stroked, unfilled polygon per requested zone so separate zone borders can be drawn.
 * Coordinates come from ZoneMap and the cerulean50 stroke color comes from Resources.
 */
package dk.lanvenor.app.core.usecases.map.helpers

import android.content.res.Resources
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

class MakeInnerZoneBordersUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources
) {
    fun makeInnerBorderOptions(zoneIds: List<Number>): List<PolygonOptions>? {

        // An empty request returns null. Ids that resolve to no zone, or to a zone without
        // coordinates, are skipped and can leave an empty list. For [3, 99] with 99 unknown, the
        // result holds one polygon.
        if (zoneIds.isEmpty()) return null

        // The stroke color of each zone border
        val color = resources.getColor(R.color.cerulean50, null)

        val borderSize = 1f.mdp

        val polygonOptionsList: MutableList<PolygonOptions> = mutableListOf()

        zoneIds.forEach { zoneId ->
            zoneMap.getZoneById(zoneId.toInt())?.let { zone ->

                zone.coordinates?.let { points ->

                    val options = PolygonOptions().apply {
                        strokeWidth(borderSize)
                        strokeColor(color)
                        addAll(points)
                    }

                    polygonOptionsList.add(options)

                }
            }
        }

        return polygonOptionsList
    }
}
