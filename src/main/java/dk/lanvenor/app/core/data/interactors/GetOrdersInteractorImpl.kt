/*
 * Loads orders from the ticket repository, chosen by the input flags and a stored registration
 * flag. Active-only requests return at once. When rebate requests are shown, the first order that
 * carries them is passed through the converter and moved to the end of the list.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder

class GetOrdersInteractorImpl(
    private val ticketRepository: TicketRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val convertRebateRequestOrder: ConvertRebateRequestOrder,
) :
    BaseResultInteractor<GetOrdersInteractor.Input, List<Order>>(), GetOrdersInteractor {
    override suspend fun execute(arg: GetOrdersInteractor.Input): List<Order> {
        if (arg?.activeOnly == true) return ticketRepository.getActiveOrders()
        // Rebate requests need both the stored registration flag and the caller's request; if
        // either is false, plain orders are loaded.
        val showRebateRequest =
            sharedPrefsRepository.userRegisteredToSUSY && arg?.showRebateRequest == true
        val ticketOrders = ticketRepository.getAllOrders(showRebateRequest)

        if (!showRebateRequest) {
            return ticketOrders
        }

        val mutableOrders = ticketOrders.toMutableList()

        // Only the first order whose rebate list is non-null and non-empty is picked; any later
        // ones stay where they are.
        val rebateIndex =
            mutableOrders.indexOfFirst { !it.rebateRequests.isNullOrEmpty() }

        if (rebateIndex == -1) {
            return ticketOrders
        }

        // The order holding rebate requests is converted and moved to the end of the list
        val rebaseOrder = mutableOrders.removeAt(rebateIndex)
        // For example, [A, B, C] with rebates on B becomes [A, C, converted B].
        mutableOrders.add(convertRebateRequestOrder.invoke(rebaseOrder))

        return mutableOrders.toList()
    }
}
