/*
 * Returns the customer repository's messages for the given customer id directly.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.model.notifications.Message

internal class GetMessagesInteractorImpl(
    private val customerRepository: CustomerRepository
) : BaseResultInteractor<GetMessagesInteractor.Input, List<Message>>(), GetMessagesInteractor {
    override suspend fun execute(arg: GetMessagesInteractor.Input): List<Message> {
        // There is no withContext here, so the call runs on whatever dispatcher the caller uses.
        return customerRepository.getMessages(arg.customerId)
    }
}
