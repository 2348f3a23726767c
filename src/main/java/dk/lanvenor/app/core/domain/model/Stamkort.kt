/*
 * Card record decoded from JSON using capitalized keys.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cardNumber is required; id has no SerialName, so its JSON key stays "id".
 */
@Serializable
data class Stamkort(
  @SerialName("StamkortNummer")
  val cardNumber: String,
  @SerialName("CustomerName")
  private var customerName: String? = null,
  private var id: String? = null,
  @SerialName("ValidZones")
  private var validZones: List<Int>? = null,
) : java.io.Serializable
