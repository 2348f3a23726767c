/*
 * Reports any failure from the ticket suggestion picker by emitting the ticket journey error.
 */
package dk.lanvenor.app.features.deeplinks

import dk.lanvenor.app.core.domain.error.ErrorModel

private fun DeeplinkViewModel.onTicketSuggestionPickerError(errorModel: ErrorModel) {
    emitTicketJourneyError()
}
