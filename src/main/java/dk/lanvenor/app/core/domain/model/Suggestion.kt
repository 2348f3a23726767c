package dk.lanvenor.app.core.domain.model

/**
 * A row of a location or journey suggestion list: a place, a journey, a header or a spacer.
 */
abstract class Suggestion
