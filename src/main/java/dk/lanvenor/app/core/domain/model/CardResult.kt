/*
 * Models a card result read from JSON with kotlinx serialization: nullable validity dates parsed
 * by LocalDateTypeAdapter, card info, zone ids and waypoints.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.LocalDateTypeAdapter
import dk.lanvenor.app.core.utilities.MapUtils
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable next to the kotlinx serializer.
 */
@Serializable
data class CardResult(
    @SerialName("ValidFrom")
    @Serializable(with = LocalDateTypeAdapter::class)
    var validFrom: LocalDate?,
    @SerialName("ValidTo")
    @Serializable(with = LocalDateTypeAdapter::class)
    var validTo: LocalDate?,
    @SerialName("Info")
    val info: CardInfo,
    @SerialName("ZoneIds")
    val zoneIds: List<Int>,
    @SerialName("Waypoints")
    val waypoints: List<Waypoint>,
) : java.io.Serializable {
    // Derived from zoneIds; kept out of equals/hashCode/toString/copy
    @SerialName("validZonesPTO")
    val validZonesPTO: List<String> = zoneIds.map { MapUtils.convertToPTO(it.toString()) }

    /**
     * Computed on each access rather than stored, so an empty waypoint list marks the card as
     * manual.
     */
    val isManual: Boolean get() = waypoints.isEmpty()
}
