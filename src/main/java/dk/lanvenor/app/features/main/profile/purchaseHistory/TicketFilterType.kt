/*
 * Defines the purchase-history ticket filters and converts each to and from its translated label,
 * so a filter can be passed around as display text and turned back into a type.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import dk.lanvenor.app.features.nstack.Translation

enum class TicketFilterType {
    Single, Commuter, CityPass, Addon, All;

    fun asString() : String {
        return when (this) {
            Single -> Translation.purchasehistory.ticketFilterSingle
            Commuter -> Translation.purchasehistory.ticketFilterCommuter
            CityPass -> Translation.purchasehistory.ticketFilterCitypass
            Addon -> Translation.purchasehistory.ticketFilterAddons
            All -> Translation.purchasehistory.ticketFilterAllTickets
        }
    }

    companion object {
        /**
         * Compares the text with the current translations in enum order, so if two labels were
         * equal the earlier type would win; text that matches no label yields All.
         */
        fun asType(type: String) : TicketFilterType {
            return when {
                type == Translation.purchasehistory.ticketFilterSingle -> Single
                type == Translation.purchasehistory.ticketFilterCommuter -> Commuter
                type == Translation.purchasehistory.ticketFilterCitypass -> CityPass
                type == Translation.purchasehistory.ticketFilterAddons -> Addon
                type == Translation.purchasehistory.ticketFilterAllTickets -> All
                else -> All
            }
        }
    }
}
