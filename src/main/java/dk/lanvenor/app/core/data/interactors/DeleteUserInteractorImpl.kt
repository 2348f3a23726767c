/*
 * Deletes a customer account remotely and returns the body's status or throws StdErrorException;
 * only the request itself runs on the IO dispatcher.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.StdError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUserInteractorImpl(val api: Api) : BaseResultInteractor<DeleteUserInteractor.Input, DeleteUserInteractor.Output>(), DeleteUserInteractor{

    override suspend fun execute(arg: DeleteUserInteractor.Input): DeleteUserInteractor.Output {
        val response = withContext(Dispatchers.IO) {
            api.deleteCustomer(arg.customerId)
        }
        if (response.isSuccessful) {

            // A 2xx reply with an empty body still fails, with a default StdError.
            return response.body()?.let { DeleteUserInteractor.Output(it.status) } ?: throw StdErrorException(StdError())
        }

        // Failures keep the operation id header, null if it is absent, and use the error body text
        // as the message when there is one.
        var opId = response.headers().get("X-OPERATION-ID")
        var error = response.errorBody()?.string()
        var stdError : StdError = StdError(operationId = opId)

        stdError.msg = error ?: stdError.msg

        throw StdErrorException(stdError)
    }

}
