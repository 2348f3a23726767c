/*
 * Maps transport type codes to an enum. Each type gets an icon, a colour resource and a flag for
 * whether its full line name is shown. The journey adapter uses all of these to draw and label
 * route segments.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion

import dk.rejsekort.rejsebillet.R

enum class RelationalTransportType {
    S, M, BUS, B, NIGHT_BUS, EXB, LYN, REG, IC, TOG, LETBANE, T, WALK, WAYPOINT, UNKNOWN;

    fun getIconResId(lineInfo: String?): Int? = when (this) {
        M -> R.drawable.ic_metro
        S -> R.drawable.ic_strain
        // Bus types switch to the plustur icon when the line name contains "plustur" or "flextur",
        // in any case.
        B, BUS, NIGHT_BUS, EXB -> if (lineInfo.isNullOrBlank().not() && (lineInfo!!.contains("plustur", ignoreCase = true) || lineInfo.contains(
                        "flextur",
                        ignoreCase = true))
        ) R.drawable.ic_plustur else R.drawable.ic_bus

        T, IC, REG, LYN -> R.drawable.ic_rtrain
        // Case-insensitive substring checks for "lokalbane" or "ec" select the lokalbane icon.
        TOG, LETBANE -> if (lineInfo.isNullOrBlank().not() && (lineInfo!!.contains("lokalbane", ignoreCase = true) || lineInfo.contains("ec", ignoreCase = true))) R.drawable.ic_lokalbane else R.drawable.ic_rtrain
        WALK -> R.drawable.ic_walk
        UNKNOWN,
        WAYPOINT -> null
    }

    fun getColor(lineInfo: String?): Int {
        return when (this) {
            // Colours, unlike icons, need the whole line name to equal plustur or flextur. Types
            // not listed, such as M, S, TOG and LETBANE, get black.
            BUS, B -> when {
                lineInfo.equals("plustur", ignoreCase = true) -> R.color.vehicle_plustur
                lineInfo.equals("flextur", ignoreCase = true) -> R.color.vehicle_flextur
                else -> R.color.vehicle_movia_general
            }

            NIGHT_BUS -> R.color.vehicle_nt_natbus
            EXB -> R.color.vehicle_ntx_bus
            LYN -> R.color.vehicle_lyn_ic_l
            REG, T -> R.color.vehicle_re_ir_or_ec
            IC -> R.color.vehicle_ic
            WALK -> R.color.common_grey_300
            else -> R.color.black
        }
    }

    fun isNameImportant(): Boolean = when (this) {
        REG, LYN, IC -> true
        else -> false
    }

    /**
     * Matching is exact and case-sensitive. "W" and "WALK" both give WALK, and null or any other
     * string gives UNKNOWN.
     */
    companion object {
        /** Converts a string into a [RelationalTransportType]. */
        fun fromString(value: String?): RelationalTransportType = when (value) {
            "NB" -> NIGHT_BUS
            "EXB" -> EXB
            "WALK" -> WALK
            "BUS" -> BUS
            "IC" -> IC
            "LET" -> LETBANE
            "LYN" -> LYN
            "M" -> M
            "REG" -> REG
            "S" -> S
            "B" -> B
            "T" -> T
            "TOG" -> TOG
            "W" -> WALK
            "waypoint" -> WAYPOINT
            else -> UNKNOWN
        }
    }
}
