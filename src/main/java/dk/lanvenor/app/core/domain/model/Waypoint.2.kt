package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation

/**
 * The duration is split on ':' as hours:minutes or hours:minutes:seconds. Zero or non-numeric
 * parts are left out, and each part ends with a space, e.g. "01:05" gives "1" + hoursSuffix + " 5"
 * + minutesSuffix + " ". An all-zero duration gives "".
 */
fun Waypoint.durationString(): String {
    val items = duration.split(":")
    return when (items.size) {
        2 -> {
            StringBuilder().apply {
                items[0].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.hoursSuffix} ")
                    }
                }
                items[1].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.minutesSuffix} ")
                    }
                }
            }.toString()
        }
        3 -> {
            StringBuilder().apply {
                items[0].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.hoursSuffix} ")
                    }
                }
                items[1].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.routedetails.minutesSuffix} ")
                    }
                }
                items[2].toIntOrNull()?.let {
                    if (it > 0) {
                        append("$it${Translation.time.second} ")
                    }
                }
            }.toString()
        }
        else -> " "
    }
}

/**
 * Codes not listed fall back to the short unknown label. Each label read here must be non-null, or
 * this throws.
 */
fun Waypoint.vehicleTypeName(): String {
    return when (type) {
        "NB", "BUS", "EXB" -> Translation.routedetails.vehicleTypeBus!!
        "T", "IC", "REG", "LET", "LYN", "TOG" -> Translation.routedetails.vehicleTypeTrain!!
        "S" -> Translation.routedetails.vehicleTypeSTrain!!
        "M" -> Translation.routedetails.vehicleTypeMetro!!
        "B" -> Translation.routedetails.vehicleTypeBus!!
        else -> Translation.routedetails.vehicleTypeUnknownShort!!
    }
}
