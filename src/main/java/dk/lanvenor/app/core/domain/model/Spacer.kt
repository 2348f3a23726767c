package dk.lanvenor.app.core.domain.model

/**
 * An empty row that pads a suggestion list.
 */
class Spacer : Suggestion()
