package dk.lanvenor.app.features.main.purchase

/**
 * A zone polygon identified by its native id and zone id.
 *
 * @param [nativeId] The native id of the polygon, -1 until set
 * @param [zoneId] The id of the zone
 */
data class ZonePolygon(var nativeId: Int = -1, val zoneId: Int)
