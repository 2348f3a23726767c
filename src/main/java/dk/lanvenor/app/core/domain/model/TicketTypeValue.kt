/*
 * Lists the kinds of ticket type, each constant carrying a fixed string in str that differs from
 * its constant name.
 */
package dk.lanvenor.app.core.domain.model

/**
 * Ticket type values enumeration.
 */
enum class TicketTypeValue(val str: String) {
    ZONE("Zone"),
    RELATION("Relation"),
    BICYCLE("Bicycle"),
    DSB1REGIONAL("DSB1Regional"),
    DSB1INTERCITY("DSB1Intercity"),
    SPECIALTICKET("SpecialTicket"),
    EXTENSION("Extension"),
}
