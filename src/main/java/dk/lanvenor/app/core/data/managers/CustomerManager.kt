package dk.lanvenor.app.core.data.managers

import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.model.Customer

/**
 * Provides access to the [Customer] object held by the [CustomerRepository].
 */
class CustomerManager(private val customerRepository: CustomerRepository) {

    val customer: Customer get() = customerRepository.customer
    val customerSafe: Customer get() = customerRepository.customerSafe

    /**
     * Asks the repository to load the customer at construction; the returned result is not used.
     */
    init {
        customerRepository.isCustomerExistWithLoad()
    }
}
