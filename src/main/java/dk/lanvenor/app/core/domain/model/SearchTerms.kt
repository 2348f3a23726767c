/*
 * Carries a search's start and end strings together with their search types.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Absent type fields deserialize as SearchType.Unknown.
 */
@Serializable
data class SearchTerms(
  val searchStart: String?,
  val searchEnd: String?,
  val startType: SearchType = SearchType.Unknown,
  val endType: SearchType = SearchType.Unknown,
) : java.io.Serializable
