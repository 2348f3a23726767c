/*
 * Six kinds of event listing: favourites, region, nearby region, PTO, passenger and category.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.models

enum class EventType {
    FAVOURITE,
    REGION,
    REGION_NEARBY,
    PTO,
    PASSENGER,
    CATEGORY
}
