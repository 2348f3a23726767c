package dk.lanvenor.app.core.domain.model.specialTicket

/**
 * A special ticket as the backend lists it: SpecialTicketProduct.
 */
typealias SpecialTicket = SpecialTicketProduct
