/*
 * Declares a suspending fetch of special ticket products with filters, which may throw
 * IOException.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProductsAndFilters
import java.io.IOException

interface SpecialTicketRepository {
    @Throws(IOException::class)
    suspend fun getSpecialTicketWithFilters(): SpecialTicketProductsAndFilters
}
