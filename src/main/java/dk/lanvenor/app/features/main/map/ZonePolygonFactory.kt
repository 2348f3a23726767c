/*
 * Draws zone shapes from ZoneMap on a GoogleMap, either one outline per zone or a merged outline.
 * For merging, zone coordinates go into a native polygon set from NativePolyUtils, which is
 * combined, drawn and then deleted once on every path. The merge and border methods block the
 * calling thread with runBlocking until done.
 */
package dk.lanvenor.app.features.main.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.util.NativePolyUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class ZonePolygonFactory(val map: GoogleMap, val zoneMap: ZoneMap) {

  /**
   * Returns null without touching the map when the zone has no coordinates.
   */
  fun getZonePolygon(zone: Zone, color: Int): Polygon? {
    var options: PolygonOptions? = zone.coordinates?.let {
      PolygonOptions().apply {
        strokeWidth(8f)
        strokeColor(color)
        addAll(it)
      }
    }
    var p: Polygon? = null
    options?.let {
      p = map.addPolygon(it)
    }
    return p
  }

  fun mergeZonePolygons(
    zoneIds: List<Int>,
    color: Int,
    fillColor: Int? = null,
    strokeWidth: Float? = null
  ): Polygon? {

    var polygon: Polygon? = null

    runBlocking {

      val polyset = NativePolyUtils.createPolygonSet()
      zoneIds.forEach {
        zoneMap.getZoneById(it)?.let {
          // Unknown ids are skipped, but a zone with null coordinates still adds an empty polygon
          // to the set.
          NativePolyUtils.createPolygon(polyset, it.coordinates ?: ArrayList())
        }
      }
      // It is awaited straight away, so the caller still waits for the combined result.
      val rings = GlobalScope.async { NativePolyUtils.combinePolygonSet(polyset) }

      rings.await()?.let {
        val options = PolygonOptions()
        options.strokeWidth(strokeWidth ?: 2f.getDp())
        options.strokeColor(color)
        fillColor?.let {
          options.fillColor(it)
        }
        // This is the same value already awaited above.
        rings.getCompleted()?.let {
          options.addAll(it)
        }
        polygon = map.addPolygon(options)
        NativePolyUtils.deletePolygonSet(polyset)
      }
      // Frees the set when the combine gave null, the one case the branch above skips.
      if (polygon == null)
        NativePolyUtils.deletePolygonSet(polyset)
    }
    return polygon
  }

  /**
   * Only builds options and draws nothing. Ids with no zone or no coordinates produce no entry, so
   * the list can be shorter than zoneIds.
   */
  fun makeZoneBordersPolygons(
    zoneIds: List<Int>,
    color: Int,
    fillColor: Int? = null,
    strokeWidth: Float = 1f.getDp()
  ): List<PolygonOptions> {

    val options = mutableListOf<PolygonOptions>()

    runBlocking {

      zoneIds.forEach {
        zoneMap.getZoneById(it)?.let {
          it.coordinates?.let { coords ->
            val o = PolygonOptions().apply {
              strokeWidth(strokeWidth)
              strokeColor(color)
              addAll(coords)
              fillColor?.let { fillColor(it) }
            }
            options.add(o)
          }
        }
      }

    }
    return options
  }

  fun mergeZonePolygonsReturnAll(
    zoneIds: List<Int>,
    color: Int,
    fillColor: Int? = null,
    strokeWidth: Float? = null
  ): List<Polygon>? {

    return runBlocking {

      val result = ArrayList<Polygon>()

      val polyset = NativePolyUtils.createPolygonSet()
      zoneIds.forEach {
        zoneMap.getZoneById(it)?.let {
          NativePolyUtils.createPolygon(polyset, it.coordinates ?: ArrayList())
        }
      }

      // Yields one point list per output ring, and each ring becomes its own map polygon.
      val rings = GlobalScope.async { NativePolyUtils.combinePolygonSetReturnAll(polyset) }

      val polygons = rings.await()?.let { polygonOptions ->

        val list = ArrayList<Polygon>()
        polygonOptions.forEach { points ->
          PolygonOptions().run {
            strokeWidth(strokeWidth ?: 2f.getDp())
            strokeColor(color)
            fillColor?.let {
              fillColor(it)
            }
            // zIndex 1 draws these rings above polygons left at the default zIndex 0.
            zIndex(1f)
            addAll(points)
            list.add(map.addPolygon(this))
          }
        }

        NativePolyUtils.deletePolygonSet(polyset)
        list.addAll(result)
        list
      }
      // A null result is returned as null after freeing the set here.
      if (polygons == null)
        NativePolyUtils.deletePolygonSet(polyset)

      polygons
    }
  }

}
