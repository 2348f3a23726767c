package dk.lanvenor.app.core.domain.model

/**
 * One line of an order (ticket type, passenger type and amount): TicketOptions under the names
 * the order calls use.
 */
typealias QuoteOption = TicketOptions

typealias TravelerInfo = TicketOptions

typealias Product = TicketOptions
