package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCustomerInteractorImpl(val customerRepository: CustomerRepository) :
    BaseResultInteractor<UpdateCustomerInteractor.Input, Boolean>(), UpdateCustomerInteractor {

    /**
     * The repository call runs on the IO dispatcher, and its result is returned unchanged. The
     * repository updates the customer it holds, so customerId is not sent.
     */
    override suspend fun execute(arg: UpdateCustomerInteractor.Input): Boolean = withContext(Dispatchers.IO) {
        customerRepository.updateCustomer(
            arg.firstName,
            arg.lastName,
            arg.email,
            arg.birthDay,
            arg.emailReceipts,
        )
    }
}
