package dk.lanvenor.app.features.deeplinks

// Every error leads to the same journey error
internal fun cardSuggestionPickerError(model: DeeplinkViewModel) {
    // This is the same error as for a missing location in cardSuggestionPickerData.
    model.emitTicketJourneyError()
}
