/*
 * Reports a zone ticket failure by emitting the buy-again zone ticket warning.
 */
package dk.lanvenor.app.features.deeplinks

import dk.lanvenor.app.core.domain.error.ErrorModel

private fun DeeplinkViewModel.onZoneTicketError(errorModel: ErrorModel) {
    emitBuyAgainZoneTicketWarning()
}
