/*
 * Holds one chosen map location (name, zones, position and options such as snapping, address, stop
 * and time) in a mutable data class, with a one-line text summary of it.
 */
package dk.lanvenor.app.features.main.map

import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.getZoneId

data class MapSelection(
        var name: String,
        var zones: List<Zone?>,
        val pos: LatLong?,
        val selectOnMap: Boolean = false,
        var fastPurchaseZoneAmount: Int = 0,
        var isSnapping: Boolean = false,
        var isComplete: Boolean = false,
        var address: String? = null,
        var isMyLocation: Boolean = false,
        var stopId: String? = null,
        var timeParam: String? = null
) {
    /**
     * Builds text such as "2 zones from Home (zones: 1 4 )", with a space after each zone id.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("$fastPurchaseZoneAmount zones from $name ")
        sb.append("(zones: ")
        // A null zone gives a null id, and Kotlin's toString on null yields "null", so it shows up
        // as "null " rather than failing.
        zones.forEach { z -> sb.append(z?.getZoneId().toString() + " ") }
        sb.append(")")
        return sb.toString()
    }
}
