package dk.lanvenor.app.core.domain.model.fareset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both rule sets default to null when absent from JSON; commonSingleTicketRules needs at least
 * one non-null.
 */
@Serializable
data class JourneyFaresetRule(
    @SerialName("Id") val id: Int,
    @SerialName("Region") override val region: Int,
    @SerialName("CanBePurchased") val canBePurchased: Boolean,
    @SerialName("ZoneRules") override val zoneRules: ZoneRules? = null,
    @SerialName("SingleTicketRules") override val singleTicketRules: SingleTicketRules? = null
) : FaresetRule, SingleTicketFareset, java.io.Serializable
