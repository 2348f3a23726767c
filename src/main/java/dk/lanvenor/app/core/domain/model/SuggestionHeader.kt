/*
 * A Suggestion holding only header text, serializable through kotlinx.serialization.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionHeader(val text: String) : Suggestion()
