/*
 * Ticket passenger counts by type, with optional add-ons.
 */
package dk.lanvenor.app.core.domain.model

import java.io.Serializable

data class TicketConfig(val passengers: Map<PassengerType, Int>, val ticketAddons: TicketAddons?) :
    Serializable {
    companion object{
        /**
         * False for a null config or an empty passenger map.
         */
        fun isNotEmpty(config: TicketConfig?): Boolean{
            return config?.passengers?.isNotEmpty() ?: false
        }
    }
}
