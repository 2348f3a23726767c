/*
 * Sends the customer id and code to the API's new-number confirmation and returns whether the
 * response was successful, ignoring its body.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.network.Api

class ConfirmNewPhoneInteractorImpl(val api: Api) : ConfirmNewPhoneInteractor, BaseResultInteractor<ConfirmNewPhoneInteractor.Input, Boolean>() {
    override suspend fun execute(arg: ConfirmNewPhoneInteractor.Input): Boolean {
        return api.confirmNewNumber(arg.customerId, arg.code).isSuccessful
    }
}
