package dk.lanvenor.app.core.domain.model.fareset

interface SingleTicketFareset {
    val zoneRules: ZoneRules?
    val singleTicketRules: SingleTicketRules?

    fun getCommonSingleTicketRules(): SingleTicketCommonRules {
        // Zone rules take precedence; the cast throws if both are null.
        return (zoneRules ?: singleTicketRules) as SingleTicketCommonRules
    }
}
