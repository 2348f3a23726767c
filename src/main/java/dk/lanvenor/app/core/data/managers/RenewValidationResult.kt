/*
 * Outcome of a ticket renewal check: whether it is renewable, optional alternative routes or
 * error, and the checked ticket.
 */
package dk.lanvenor.app.core.data.managers

import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.Ticket

data class RenewValidationResult(
    val isRenewable: Boolean = false,
    val alternativeRoutes: List<CardResult>? = null,
    val error: Throwable? = null,
    var ticket: Ticket? = null
)
