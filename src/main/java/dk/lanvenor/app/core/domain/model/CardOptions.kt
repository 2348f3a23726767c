package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Options for the card calculation. Note that one option may have multiple alternative routes.
@Serializable
data class CardOptions(
    @SerialName("Info")
    val info: CardInfo,
    @SerialName("ZoneIds")
    val zoneIds: List<Int>,
    @SerialName("Journeys")
    val journeys: List<CardJourney>,
) {
    // Maps all card combinations generated from this to CardResult.
    fun getCardResults(): List<CardResult> {
        // One CardResult per journey, so no journeys gives an empty list. Source, destination,
        // card type and prices are shared; frequency, product id and add-ons come from each
        // journey.
        return journeys.map {
            // Zones is this journey's zone count as text, e.g. three zone ids give "3".
            CardResult(
                null,
                null,
                info = CardInfo(
                    sourceZoneId = info.sourceZoneId, destZoneId = info.destZoneId,
                    cardType = info.cardType, amountOfZones = it.zoneIds.size.toString(),
                    prices = info.prices, frequency = it.frequency, productId = it.productId,
                    addonOptions = it.addonOptions
                ),
                zoneIds = it.zoneIds,
                waypoints = it.waypoints
            )
        }
    }
}
