/*
 * Contract for loading the messages of the customer named by Input.customerId.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.notifications.Message

interface GetMessagesInteractor : ResultInteractor<GetMessagesInteractor.Input, List<Message>> {
    data class Input(var customerId: String)
}
