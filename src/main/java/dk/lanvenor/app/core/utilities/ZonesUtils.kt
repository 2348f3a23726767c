/*
 * Builds a display zone code by putting a short name, chosen by the zone's first digit, in front
 * of the zone's last three characters.
 */
package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.features.nstack.Translation

object ZonesUtils {
    fun convertToPTO(zone: String): String {
        var ptoZone = ""
        if (zone.isNotEmpty()) {
            // First digits 1 to 6 map to translated short names, and any other leading character
            // gives an empty prefix.
            val ptoShortName: String = when (zone[0]) {
                '1' -> Translation.ptoShortName.DOT
                '2' -> Translation.ptoShortName.FB
                '3' -> Translation.ptoShortName.ST
                '4' -> Translation.ptoShortName.MT
                '5' -> Translation.ptoShortName.NT
                '6' -> Translation.ptoShortName.BAT
                else -> ""
            }

            // Zones shorter than three characters are kept whole and longer ones are cut to their
            // last three, so "1045" becomes Translation.ptoShortName.DOT followed by "045".
            if (zone.length < 3) {
                ptoZone = ptoShortName + zone
            } else {
                ptoZone = zone.substring(zone.length - 3)
                ptoZone = ptoShortName + ptoZone
            }
        }

        return ptoZone
    }
}
