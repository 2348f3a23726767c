package dk.lanvenor.app.core.domain.model

/**
 * A section title in a suggestion list: SuggestionHeader under the name the pickers use.
 */
typealias Header = SuggestionHeader
