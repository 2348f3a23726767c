/*
 * Passes through the repository's customer, either as a non-null value or as a nullable one,
 * through both properties and getter functions. The JvmName annotations rename the property
 * getters so they do not clash with getCustomer and getCustomerSafe on the JVM. Creating the
 * manager runs the repository's existence check and load.
 */
package dk.lanvenor.app.core.data.managers

import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.model.Customer

/**
 * Provides access to the [Customer] object held by the [CustomerRepository].
 */
class CustomerManager(private val customerRepository: CustomerRepository) {

    @get:JvmName("customer")
    val customer: Customer get() = customerRepository.customer
    @get:JvmName("customerSafe")
    val customerSafe: Customer? get() = customerRepository.customerSafe

    fun getCustomer(): Customer = customer

    fun getCustomerSafe(): Customer? = customerSafe

    init {
        customerRepository.isCustomerExistWithLoad()
    }
}
