package dk.lanvenor.app.features.main.profile.permission

import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.usecases.user.UpdateCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn

/**
 * The customer's own settings on the permission screen: e-mail receipts and whether marketing
 * consent is offered.
 */
class PermissionViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val updateCustomerUseCase: UpdateCustomerUseCase
) : BaseViewModel() {

    /**
     * Offered unless the customer's birthday is known and the customer is under 18.
     */
    fun shallShowMarketingOption(): Boolean {
        val customer = customerManager.customerSafe
        return customer?.getBirthday() == null || customer.isOver18At()
    }

    /**
     * The customer is saved with its current data and the new receipt choice; the refreshed
     * customer then holds the choice.
     */
    fun updateCustomer(isReceipt: Boolean) {
        val customer = customerManager.customer
        updateCustomerUseCase(
            customer.firstName,
            customer.lastName,
            customer.email,
            customer.getBirthday()?.toLocalDate(),
            isReceipt
        )
            .bindLoading(this)
            .bindError(this)
            .launchIn(viewModelScope)
    }
}
