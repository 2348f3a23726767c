/*
 * Pairs an entry's id and purchasability with optional commuter card settings, decoded by
 * kotlinx.serialization.
 */
package dk.lanvenor.app.core.domain.model.fareset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Region fulfils FaresetRule, and commuterCardFareset may be null.
 */
@Serializable
data class CommuterCardFaresetRules(
    @SerialName("Id") val id: Int,
    @SerialName("Region") override val region: Int,
    @SerialName("CanBePurchased") val canBePurchased: Boolean,
    @SerialName("CommuterCardRules") val commuterCardFareset: CommuterCardFareset?,
) : FaresetRule, java.io.Serializable
