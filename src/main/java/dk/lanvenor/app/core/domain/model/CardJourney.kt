package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Represents an alternative route used for the card calculation.
@Serializable
data class CardJourney(
    @SerialName("freq")
    val frequency: Int = Int.MAX_VALUE,
    @SerialName("zones")
    val zoneIds: List<Int>,
    @SerialName("Waypoints")
    val waypoints: List<Waypoint>,
    @SerialName("id")
    val productId: String = "",
    @SerialName("options")
    val addonOptions: AddonOptions = AddonOptions(
        dsb1regional = AddonOptions.Option.None,
        bicycle = AddonOptions.Option.None,
        metro = AddonOptions.Option.None,
        dsb1intercity = AddonOptions.Option.None
    )
)
