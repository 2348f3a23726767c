/*
 * Binds FileDataStore to the name customer.json and the Customer serializer.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.domain.model.Customer

class CustomerStorage(context: Context) : FileDataStore<Customer>(
    context,
    "customer.json",
    Customer.serializer()
) {
    /**
     * Typed wrapper around the inherited get; a null result passes through unchanged.
     */
    fun getCustomer(): Customer? = super.get()
}
