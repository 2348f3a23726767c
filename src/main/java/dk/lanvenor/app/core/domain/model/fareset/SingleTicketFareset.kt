/*
 * Gives fare types one shared accessor that prefers zone rules, falling back to single-ticket
 * rules.
 */
package dk.lanvenor.app.core.domain.model.fareset

interface SingleTicketFareset {
    val zoneRules: ZoneRules?
    val singleTicketRules: SingleTicketRules?

    val commonSingleTicketRules: SingleTicketCommonRules
        get() = (zoneRules ?: singleTicketRules) as SingleTicketCommonRules
}
