/*
 * Declares a customer update that takes the customer id, optional profile fields and a
 * receipt-email flag, and returns a Boolean.
 */
package dk.lanvenor.app.core.data.interactors

interface UpdateCustomerInteractor : ResultInteractor<UpdateCustomerInteractor.Input, Boolean> {

    data class Input(
        var customerId: String,
        var firstName: String?,
        var lastName: String?,
        var email: String?,
        var birthDay: String?,
        var emailReceipts: Boolean,
    )
}
