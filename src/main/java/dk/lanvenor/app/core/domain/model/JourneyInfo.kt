/*
 * Describes one journey search result as decoded from network JSON: start and end zones and stops,
 * journey type, price, fare set rule, timing and an optional map representation. Each property is
 * mapped from a capitalised JSON key by kotlinx.serialization, and departure and arrival are
 * parsed by a custom OffsetDateTime adapter. Two extension properties classify the journey by its
 * journeyType text.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import dk.lanvenor.app.core.domain.model.fareset.JourneyFaresetRule
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * Also implements java.io.Serializable, so Java serialization of an instance only succeeds if
 * every property value, including nested model types, is serializable too.
 */
@Serializable
data class JourneyInfo(
    @SerialName("StartZone")
    var sourceZoneId: String,
    @SerialName("StartZones")
    var startZones: List<Int>,
    @SerialName("StartZoneName")
    var sourceName: String,
    @SerialName("StartStopID")
    var startStopId: String?,
    @SerialName("EndZone")
    var endZoneId: String,
    @SerialName("EndZoneName")
    var destName: String,
    @SerialName("EndStopID")
    var endStopId: String?,
    @SerialName("JourneyType")
    var journeyType: String,
    @SerialName("AmountOfZones")
    var noZones: String,
    @SerialName("Duration")
    var duration: String,
    @SerialName("SinglePrice")
    var singlePrice: Int,
    @SerialName("Price")
    var prices: Pricing? = null,
    @SerialName("SearchStart")
    var searchStart: String? = null,
    @SerialName("SearchEnd")
    var searchEnd: String? = null,
    @SerialName("SearchMethod")
    var searchMethod: Int? = null,
    @SerialName("Departure")
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    val departure: OffsetDateTime,
    @SerialName("Arrival")
    @Serializable(with = OffsetDateTimeTypeAdapter::class)
    val arrival: OffsetDateTime,
    @SerialName("FareSet")
    var faresetId: Int = 0,
    @SerialName("FaresetRule")
    var faresetRule: JourneyFaresetRule,
    @SerialName("ReconCtx")
    var reconCtx: String? = null,
    @SerialName("MapTravelRepresentation")
    val travelRepresentation: JourneyTravelRepresentation? = null,
    @SerialName("SearchMethodStart")
    var searchMethodStart: String? = null,
    @SerialName("SearchMethodEnd")
    var searchMethodEnd: String? = null
) : java.io.Serializable

/**
 * Lowercases before comparing, so "Zone" or "ZONE" both count; any other text leaves this false.
 */
val JourneyInfo.isZone: Boolean get() = journeyType.lowercase().contentEquals("zone")

/**
 * Both checks can be false for an unknown journeyType, but never both true at once.
 */
val JourneyInfo.isRelation: Boolean get() = journeyType.lowercase().contentEquals("relation")
