/*
 * Defines confirming a new phone number from a customer id and code, yielding a Boolean.
 */
package dk.lanvenor.app.core.data.interactors

interface ConfirmNewPhoneInteractor : ResultInteractor<ConfirmNewPhoneInteractor.Input, Boolean> {
    data class Input(
        var customerId: String,
        var code: String,
    )
}
