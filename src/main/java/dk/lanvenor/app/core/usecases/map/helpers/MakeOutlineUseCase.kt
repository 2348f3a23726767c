/*
 * Creates one filled and stroked polygon per requested zone, so each zone is drawn separately with
 * zoneFillColor inside and a routeColor border.
 */
package dk.lanvenor.app.core.usecases.map.helpers

import android.content.res.Resources
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

class MakeOutlineUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources
) {
    /**
     * There is no empty check: an empty list, unknown ids or zones without coordinates all give an
     * empty or shorter list, never null. Neighbouring zones each get their own polygon, so shared
     * edges are stroked twice.
     */
    fun makeOutline(zoneIds: List<Number>): List<PolygonOptions> {

        val zoneColor = resources.getColor(R.color.zoneFillColor, null)

        val borderColor = resources.getColor(R.color.routeColor, null)

        val borderSize = 2f.mdp

        val polygonOptionsList: MutableList<PolygonOptions> = mutableListOf()

        zoneIds.forEach { zoneId ->
            zoneMap.getZoneById(zoneId.toInt())?.let { zone ->

                zone.coordinates?.let { points ->

                    val options = PolygonOptions().apply {
                        strokeWidth(borderSize)
                        strokeColor(borderColor)
                        fillColor(zoneColor)
                        addAll(points)
                    }

                    polygonOptionsList.add(options)

                }
            }
        }

        return polygonOptionsList
    }
}
