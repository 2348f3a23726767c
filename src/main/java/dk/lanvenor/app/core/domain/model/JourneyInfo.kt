package dk.lanvenor.app.core.domain.model

/**
 * Case-insensitive exact match: "Zone" and "ZONE" count, but surrounding spaces don't.
 */
val JourneyInfo.isZone: Boolean get() = journeyType.lowercase().contentEquals("zone")

val JourneyInfo.isRelation: Boolean get() = journeyType.lowercase().contentEquals("relation")
