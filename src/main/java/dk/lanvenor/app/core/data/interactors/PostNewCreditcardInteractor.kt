/*
 * Declares a result interactor that takes a customer id and yields a String.
 */
package dk.lanvenor.app.core.data.interactors

interface PostNewCreditcardInteractor: ResultInteractor<PostNewCreditcardInteractor.Input, String> {

    data class Input(var customerId: String)
}
