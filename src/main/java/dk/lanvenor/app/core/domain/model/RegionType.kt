/*
 * Maps region keys and zone numbers to regions, and each region to its drawable and translated
 * name. Zones are matched on the first character of their decimal form against each entry's
 * zoneStartNo.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

/**
 * Region Type
 *
 * @property keyName key the region is looked up by
 * @property zoneStartNo leading digit of the region's zone numbers
 */
enum class RegionType(private val keyName: String, private val zoneStartNo: String) {
    ZEALAND("DOT", "1"),
    FYN("FYN", "2"),
    SOUTH_JUTLAND("ST", "3"),
    MIDDLE_JUTLAND("MT", "4"),
    NORTH_JUTLAND("NT", "5"),
    BORNHOLM("BAT", "6"),
    UNKNOWN("", "-");

    companion object {
        /**
         * Any key not listed, including an empty one, gives ZEALAND and never UNKNOWN.
         */
        fun from(key: String): RegionType {
            return when (key) {
                "FYN" -> FYN
                "ST" -> SOUTH_JUTLAND
                "MT" -> MIDDLE_JUTLAND
                "NT" -> NORTH_JUTLAND
                "BAT" -> BORNHOLM
                "DOT" -> ZEALAND
                else -> ZEALAND
            }
        }

        /**
         * For example, zone 412 starts with "4" and gives MIDDLE_JUTLAND. Zone 712 matches no
         * entry and gives null, while a negative id starts with "-" and gives UNKNOWN.
         */
        fun findByZoneId(zoneId: Int): RegionType? {
            return entries.firstOrNull { it.containsAnyOf(listOf(zoneId)) }
        }
    }

    /**
     * Returns true when at least one zone's digits begin with this region's zoneStartNo, so 1 and
     * 1999 both match ZEALAND.
     */
    fun containsAnyOf(zoneList: List<Int>): Boolean {
        return when {
            zoneList.isEmpty() -> false
            else -> zoneList.any { it.toString().startsWith(zoneStartNo) }
        }
    }

    /**
     * Only UNKNOWN has no image and gives null.
     */
    fun getRegionDrawableId(): Int? {
        return when (this) {
            ZEALAND -> R.drawable.dot_region_image
            FYN -> R.drawable.fyn_region_image
            SOUTH_JUTLAND -> R.drawable.st_region_image
            MIDDLE_JUTLAND -> R.drawable.mt_region_image
            NORTH_JUTLAND -> R.drawable.nt_region_image
            BORNHOLM -> R.drawable.bat_region_image
            UNKNOWN -> null
        }
    }

    /**
     * UNKNOWN gives an empty name instead of a translation.
     */
    fun getRegionName(): String {
        return when (this) {
            ZEALAND -> Translation.standardMessages.dotRegion
            FYN -> Translation.standardMessages.fynbusRegion
            SOUTH_JUTLAND -> Translation.standardMessages.stRegion
            MIDDLE_JUTLAND -> Translation.standardMessages.mtRegion
            NORTH_JUTLAND -> Translation.standardMessages.ntRegion
            BORNHOLM -> Translation.standardMessages.batRegion
            UNKNOWN -> ""
        }
    }
}
