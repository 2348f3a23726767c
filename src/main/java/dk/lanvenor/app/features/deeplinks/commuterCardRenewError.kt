/*
 * A failed commuter card renewal is shown as the journey error.
 */
package dk.lanvenor.app.features.deeplinks

internal fun commuterCardRenewError(model: DeeplinkViewModel) {
    model.emitTicketJourneyError()
}
