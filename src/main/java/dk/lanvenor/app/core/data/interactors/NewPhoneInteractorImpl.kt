/*
 * Adds a phone number by handing the input's country code, number and captcha token to the
 * customer repository.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewPhoneInteractorImpl(
    private val customerRepository: CustomerRepository
) : BaseResultInteractor<NewPhoneInteractor.Input, Unit>(), NewPhoneInteractor {
    override suspend fun execute(arg: NewPhoneInteractor.Input) {
        // The repository call runs on the IO dispatcher. execute suspends until it finishes, and
        // any exception propagates to the caller.
        withContext(Dispatchers.IO) {
            customerRepository.addNewNumber(arg.countryCode, arg.phoneNumber, arg.captchaToken)
        }
    }
}
