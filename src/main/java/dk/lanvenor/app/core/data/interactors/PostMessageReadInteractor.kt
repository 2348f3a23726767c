/*
 * Carries the customer id and message id that this interactor takes as input.
 */
package dk.lanvenor.app.core.data.interactors

interface PostMessageReadInteractor : Interactor<PostMessageReadInteractor.Input> {
    data class Input(val customerId: String, val messageId: String)
}
