/*
 * Serializable sealed model of ticket filter options; each variant has a label and mutable
 * selection flag, with extra key, region or ticket-count data where needed.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.models

import dk.lanvenor.app.core.domain.model.RegionType
import kotlinx.serialization.Serializable

@Serializable
sealed class FilterItem {
    /**
     * A var, so selection is toggled in place; data-class equality includes it, so items differing
     * only here compare unequal.
     */
    abstract var isSelected: Boolean
    abstract val label: String

    @Serializable
    data class PtoItem(
            override val label: String,
            override var isSelected: Boolean,
            val key: String,
    ) : FilterItem()

    /**
     * noOfTickets falls back to 0 when omitted, including when the field is absent during
     * deserialization.
     */
    @Serializable
    data class RegionItem(
            override val label: String,
            override var isSelected: Boolean,
            val isChangeable: Boolean,
            val noOfTickets: Int = 0,
            val regionType: RegionType,
    ) : FilterItem()

    @Serializable
    data class PassengerItem(override val label: String, override var isSelected: Boolean) :
            FilterItem()

    @Serializable
    data class CategoryItem(override val label: String, override var isSelected: Boolean) :
            FilterItem()
}
