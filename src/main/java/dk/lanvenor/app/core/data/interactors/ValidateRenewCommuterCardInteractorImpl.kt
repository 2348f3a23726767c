/*
 * Validates renewing an order through the API and maps the HTTP status to a validation result.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.StdError

class ValidateRenewCommuterCardInteractorImpl(private val api: Api) :
    ValidateRenewCommuterCardInteractor {
    override suspend fun run(arg: ValidateRenewCommuterCardInteractor.Input): ValidateRenewCommuterCardInteractor.ValidationResult {
        val result = api.validateRenew(arg.customerId, arg.orderId)
        // A 204 status allows renewal, and a 200 status returns the body as alternative routes.
        // Any other status throws StdErrorException carrying a default StdError.
        if (result.code() == 204) {
            return ValidateRenewCommuterCardInteractor.ValidationResult.CanRenew
        } else if (result.code() != 200) {
            throw StdErrorException(StdError())
        }

        return ValidateRenewCommuterCardInteractor.ValidationResult.AlternativeRoutes(result.body()!!)
    }
}
