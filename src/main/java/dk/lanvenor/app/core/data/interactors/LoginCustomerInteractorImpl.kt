/*
 * Logs a customer in by passing the country code, phone number and captcha token to the customer
 * repository on the IO dispatcher.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginCustomerInteractorImpl(private val customerRepository: CustomerRepository) :
    BaseResultInteractor<LoginCustomerInteractor.Input, String>(), LoginCustomerInteractor {
    override suspend fun execute(arg: LoginCustomerInteractor.Input): String =
        withContext(Dispatchers.IO) {
            // A null captcha token is sent as an empty string.
            customerRepository.loginCustomer(arg.countryCode, arg.phoneNumber, arg.captchaToken.orEmpty())
        }
}
