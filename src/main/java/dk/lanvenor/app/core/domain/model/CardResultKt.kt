/*
 * Builds a card's display label: capitalized text, a bullet, then the zone count with singular or
 * plural wording from Translation.
 */
@file:JvmName("CardResultKt")

package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack

fun CardResult.getZoneLabel(label: String = Translation.ticketdescription.commuterCard): String {
    var label = label
    if (label.isNotEmpty()) {
        val value = label[0]
        label = String.format(
            "%s%s",
            if (Character.isLowerCase(value)) value.titlecase(NStack.language) else value.toString(),
            label.substring(1)
        )
    }

    val zoneCount = info.noZones

    return "$label \u2022 $zoneCount " +
        if (zoneCount == 1) Translation.ticketdescription.zone else Translation.ticketdescription.zones
}
