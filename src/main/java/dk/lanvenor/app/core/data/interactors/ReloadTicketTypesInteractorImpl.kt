/*
 * Fetches the ticket types from the Api and stores them in the shared ServerData. On a successful
 * response with a body, it replaces the ticket type info with a new TicketTypeInfo that holds a
 * mutable copy of the list.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.TicketTypeInfo
import timber.log.Timber

class ReloadTicketTypesInteractorImpl(val api: Api, val serverData: ServerData): ReloadTicketTypesInteractor,
    BaseInteractor<Void?>() {

    override suspend fun execute(arg: Void?) {
        try {
            val response = api.getTicketTypes()
            if(response.isSuccessful) {
                val list = response.body()
                // A successful response with a null body leaves the existing info untouched and
                // logs nothing.
                if(list != null) {
                    val ticketTypeInfo = TicketTypeInfo()
                    ticketTypeInfo.types = list.toMutableList()
                    serverData.ticketTypeInfo = ticketTypeInfo
                    Timber.d("Successfully reloaded TicketTypes")
                }
            } else {
                // On a non-success status the old info stays and the status code is logged as an
                // error.
                Timber.e(IllegalStateException("Warning TicketTypes could not be reloaded, server returning ${response.code()}"))
            }
        } catch (err: Throwable) {
            // Network and parsing exceptions are only logged, so the caller never sees a failure.
            Timber.e(err)
        }
    }

}
