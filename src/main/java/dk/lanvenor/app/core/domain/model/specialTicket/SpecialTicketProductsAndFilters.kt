/*
 * Decoded payload that bundles special ticket products with region, PTO and category lists.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialTicketProductsAndFilters(
    @SerialName("SpecialTicketProducts")
    val specialTickets: List<SpecialTicketProduct>,
    @SerialName("Regions")
    val regions: List<SpecialTicketRegionAndPto>,
    @SerialName("PTOs")
    val ptoList: List<SpecialTicketRegionAndPto>,
    @SerialName("Categories")
    val category: List<SpecialTicketCategory>
) : java.io.Serializable
