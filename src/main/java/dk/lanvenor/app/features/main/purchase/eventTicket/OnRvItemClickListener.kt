/*
 * Single-method callback that receives the SpecialTicketProduct tied to a clicked item.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct

interface OnRvItemClickListener {
    fun onItemClick(item: SpecialTicketProduct)
}
