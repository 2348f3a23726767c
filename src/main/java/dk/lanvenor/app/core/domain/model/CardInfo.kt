/*
 * Describes a commuter card as decoded from JSON: its zones, pricing, add-on options, fareset,
 * walking limits and the search that produced it. isRelation classifies a card by its card type.
 * Every field except CardType and AmountOfZones has a default, so only those two keys must be
 * present. The start zone and the search fields are var and can be reassigned after decoding,
 * while noZones is computed once at construction.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.domain.model.fareset.CommuterCardFaresetRules
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When Options is missing, it decodes to all four add-ons set to None rather than to null. A
 * missing Frequency becomes Int.MAX_VALUE.
 */
@Serializable
data class CardInfo(
    @SerialName("StartZone") var sourceZoneId: Int? = null,
    @SerialName("EndZone") val destZoneId: Int? = null,
    @SerialName("CardType") val cardType: String,
    @SerialName("AmountOfZones") val amountOfZones: String,
    @SerialName("Price") val prices: Pricing? = null,
    @SerialName("Frequency") val frequency: Int = Int.MAX_VALUE,
    @SerialName("ProductId") val productId: String? = null,
    @SerialName("Options") val addonOptions: AddonOptions? = AddonOptions(
        AddonOptions.Option.None, AddonOptions.Option.None, AddonOptions.Option.None, AddonOptions.Option.None
    ),
    @SerialName("FareSet") val faresetId: Int = 0,
    @SerialName("FaresetRule") val faresetRule: CommuterCardFaresetRules? = null,
    @SerialName("MaxWalkOrigin") val maxWalkOrigin: Int? = null,
    @SerialName("MaxWalkDest") val maxWalkDest: Int? = null,
    @SerialName("StartStopId") val startStopId: Int? = null,
    @SerialName("EndStopId") val endStopId: Int? = null,
    @SerialName("SearchStart") var searchStart: String? = null,
    @SerialName("SearchEnd") var searchEnd: String? = null,
    @SerialName("SearchMethodStart") var searchMethodStart: String? = null,
    @SerialName("SearchMethodEnd") var searchMethodEnd: String? = null,
    @SerialName("StartSearchId") var startSearchId: String? = null,
    @SerialName("EndSearchId") var endSearchId: String? = null
    ) : java.io.Serializable {
    // Zone count parsed from amountOfZones; 0 when it is not a number
    val noZones: Int = amountOfZones.toIntOrNull()?: 0
}

/**
 * The match ignores case but must cover the whole string, so "Relation" or "RELATION" gives true
 * while "relation card" gives false.
 */
fun CardInfo.isRelation(): Boolean {
    return this.cardType.lowercase().contentEquals("relation")
}
