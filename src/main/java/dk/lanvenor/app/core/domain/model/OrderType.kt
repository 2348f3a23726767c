/*
 * Enumerates the kinds of order the app distinguishes, with NONE as a no-order value, serializable
 * through kotlinx.serialization.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class OrderType {
    TICKET, ZONE, COMMUTER, COMMUTER20, ADDON_ZONE, BICYCLE_TICKET, YOUTH_CARD, INTERNSHIP_CARD,
    CITY_PASS, CITY_PASS_SMALL, CITY_PASS_LARGE, CITY_PASS_XL, CITY_PASS_WEST, CITY_PASS_SOUTH, DSB_ONE,
    EVENT, NONE
}
