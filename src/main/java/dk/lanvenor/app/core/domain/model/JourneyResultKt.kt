/*
 * Extension functions that derive pricing and display decisions from a JourneyResult. The lockout
 * checks scan waypoints by type code and pass each departure and arrival to the lockout extensions
 * in the arch package. The inclusion checks combine addonOptions, which itself calls the lockout
 * checks, with the journey prices. The zone label pairs the zone count with singular or plural
 * translated wording. The JvmName fixes the Java-facing class name.
 */
@file:JvmName("JourneyResultKt")

package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.arch.extensions.isInBusLockout
import dk.lanvenor.app.arch.extensions.isInMetroLockout
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

fun JourneyResult.isInMetroLockout(): Boolean {
    // Only waypoints typed "M" are checked. A null departure or arrival counts as no warning, and
    // the first hit returns true without scanning the remaining waypoints.
    waypoints.filter { it.type == "M" }.forEach { waypoint ->
        val departure = waypoint.departure
        val depWarning = departure != null && departure.isInMetroLockout()
        val arrival = waypoint.arrival
        val arrWarning = arrival != null && arrival.isInMetroLockout()
        Timber.v("METRO time warning: ${depWarning || arrWarning}")
        if (depWarning || arrWarning) {
            return true
        }
    }
    return false
}


fun JourneyResult.isInBusLockout(): Boolean {
    // Three type codes count as bus legs. Any other code, including "M", is ignored here.
    waypoints.filter { it.type == "BUS" || it.type == "EXB" || it.type == "NB" }
        .forEach { waypoint ->
            val departure = waypoint.departure
            val depWarning = departure != null && departure.isInBusLockout()
            val arrival = waypoint.arrival
            val arrWarning = arrival != null && arrival.isInBusLockout()
            Timber.v("BUS time warning: ${depWarning || arrWarning}")
            if (depWarning || arrWarning) {
                return true
            }
        }
    return false
}

fun JourneyResult.includesRegional(): Boolean =
    if (journeyInfo.prices != null) {
        // A DSBPrice of 0 yields false even when the option is Available. Any option other than
        // Available also yields false.
        addonOptions.dsb1regional == AddonOptions.Option.Available && journeyInfo.prices?.DSBPrice != 0
    } else {
        false
    }

/**
 * Intercity additionally needs journeyInfo.isRelation to hold.
 */
fun JourneyResult.includesIC(): Boolean =
    if (journeyInfo.prices != null) {
        addonOptions.dsb1intercity == AddonOptions.Option.Available && journeyInfo.prices?.ICPrice != 0 && journeyInfo.isRelation
    } else {
        false
    }

/**
 * Label for the number of zones of the journey, e.g. "9 zones".
 */
fun JourneyResult.getZoneLabel(): String {
    // A missing or non-numeric noZones becomes 0 and gives a label such as "0 zones". Only exactly
    // 1 uses the singular word.
    val zones = journeyInfo.noZones.toIntOrNull() ?: 0
    val zoneLabel =
        if (zones == 1)
            Translation.ticketdescription.zone
        else
            Translation.ticketdescription.zones
    return "$zones $zoneLabel"
}
