/*
 * Fetches special ticket products and filters from the Api, returning the body or throwing the
 * error built from a failed or empty response.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.extensions.toError
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProductsAndFilters

class SpecialTicketRepositoryImpl(
    val api: Api
) : SpecialTicketRepository {

    override suspend fun getSpecialTicketWithFilters(): SpecialTicketProductsAndFilters {
        val response = api.getSpecialTickets()

        val body = response.body()

        // A successful response with no body also counts as a failure.
        if (!response.isSuccessful || body == null) {
            throw response.toError()
        }

        return body
    }
}
