/*
 * Contract for deleting a customer account remotely and returning the server's status string.
 */
package dk.lanvenor.app.core.data.interactors

interface DeleteUserInteractor :
    ResultInteractor<DeleteUserInteractor.Input, DeleteUserInteractor.Output> {

    data class Input(var customerId: String)
    data class Output(var status: String)
}
