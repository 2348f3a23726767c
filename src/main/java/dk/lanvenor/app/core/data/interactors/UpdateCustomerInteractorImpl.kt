package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.CustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCustomerInteractorImpl(val customerRepository: CustomerRepository) :
    BaseResultInteractor<UpdateCustomerInteractor.Input, Int>(), UpdateCustomerInteractor {

    /**
     * The repository call runs on the IO dispatcher, and its Int result is returned unchanged.
     */
    override suspend fun execute(arg: UpdateCustomerInteractor.Input): Int = withContext(Dispatchers.IO) {
        customerRepository.updateCustomer(
            arg.customerId,
            arg.firstName,
            arg.lastName,
            arg.email,
            arg.birthDay,
            arg.emailReceipts,
        )
    }
}
