package dk.lanvenor.app.core.domain.model.fareset

/**
 * Read through commonSingleTicketRules, from whichever rule set is present.
 */
interface SingleTicketCommonRules {
    val cPresalePeriod: Int
    fun allowPresale(): Boolean
    val isYoungTicketAllowed: Boolean
    val isSeniorTicketAllowed: Boolean
    val isChildTicketAllowed: Boolean
    val isAdultTicketAllowed: Boolean
}
