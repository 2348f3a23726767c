/*
 * Describes an order's journey: departure and arrival offset timestamps decoded through
 * OffsetDateTimeTypeAdapter, start and end names, and the waypoints. Callers read the times
 * through getDeparture and getArrival, which drop the offset. The caller sets orderId after
 * decoding, and equals, hashCode and toString all include it alongside the decoded fields.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class OrderJourneyDetails(
    @Serializable(OffsetDateTimeTypeAdapter::class)
    @SerialName("Departure")
    private val departureOffset: OffsetDateTime?,
    @Serializable(OffsetDateTimeTypeAdapter::class)
    @SerialName("Arrival")
    private val arrivalOffset: OffsetDateTime?,
    @SerialName("End") val end: String?,
    @SerialName("Start") val start: String?,
    @SerialName("Waypoints") val waypoints: List<Waypoint>
) : java.io.Serializable {

    // Not part of the serialized form; assigned after decoding.
    @Transient
    var orderId: String? = ""

    /**
     * Keeps the wall-clock part of the stored timestamp and discards the offset without shifting
     * to any other zone; returns null when Departure was absent.
     */
    fun getDeparture(): LocalDateTime? {
        return departureOffset?.toLocalDateTime()
    }

    fun getArrival(): LocalDateTime? {
        return arrivalOffset?.toLocalDateTime()
    }

    /**
     * Offsets are compared with OffsetDateTime equality, so the same instant written with
     * different offsets counts as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderJourneyDetails) return false
        return departureOffset == other.departureOffset &&
            arrivalOffset == other.arrivalOffset &&
            end == other.end &&
            start == other.start &&
            orderId == other.orderId &&
            waypoints == other.waypoints
    }

    /**
     * Combines the same six fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = departureOffset?.hashCode() ?: 0
        result = result * 31 + (arrivalOffset?.hashCode() ?: 0)
        result = result * 31 + (end?.hashCode() ?: 0)
        result = result * 31 + (start?.hashCode() ?: 0)
        result = result * 31 + (orderId?.hashCode() ?: 0)
        return result * 31 + waypoints.hashCode()
    }

    override fun toString(): String {
        return "OrderJourneyDetails(departureOffset=$departureOffset, arrivalOffset=$arrivalOffset, end=$end, " +
            "start=$start, orderId=$orderId, waypoints=$waypoints)"
    }
}
