package dk.lanvenor.app.core.data.managers

import androidx.lifecycle.MutableLiveData
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket

interface OrderManager {
    fun init(callback: (() -> Unit)? = null)
    /**
     * Results arrive through the given LiveData objects. Unlike loadOrder, useCached defaults to
     * false here.
     */
    fun loadActive(
        activeOrders: MutableLiveData<List<Order>>,
        activeTickets: MutableLiveData<List<Ticket>>,
        useCached: Boolean = false
    )

    /**
     * Errors go to error only when it is supplied; with the default null they have nowhere to go.
     */
    fun loadOrder(
        id: String,
        order: MutableLiveData<Order>,
        error: MutableLiveData<StdError?>? = null,
        useCached: Boolean = true,
    )

    // Commuter cards

    fun getActiveAndFutureCommuterCards(refundableOnly: Boolean = false): List<Ticket>

    // Active orders

    fun markAsRead(order: Order)
    fun dismissFromActive(ticket: Ticket?)
    fun forceNextRefresh()

    // Validations
    /**
     * This function checks if a ticket can be renewed.
     *
     * @param ticket The ticket to check
     * @param result The liveData that will be updated with the result of the validation
     */
    fun validateRenew(ticket: Ticket, result: MutableLiveData<RenewValidationResult>)
    fun hasCachedOrders(): Boolean

    // Analytics
    fun trackOrderPurchase(order: Order)

    /**
     * Suspends, so it has to be called from a coroutine.
     */
    suspend fun clear()

    fun trackOrderRefund(id: String, source: String?)
    fun resetPurchaseToken()
}
