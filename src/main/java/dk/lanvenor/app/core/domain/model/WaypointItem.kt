/*
 * Display data for one route leg; isWalk is computed once from type at construction.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.main.purchase.ticket.suggestion.RelationalTransportType

data class WaypointItem(
    val duration: String,
    val type: RelationalTransportType,
    val lineColor: Int,
    val icon: Int?,
    val shortTitle: String?
) {
    val isWalk = type == RelationalTransportType.WALK
}
