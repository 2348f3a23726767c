/*
 * Sorts the user's orders into active, pending and inactive lists and emits them through a flow.
 * Orders are read from the repository, then split ticket by ticket into active and inactive copies
 * by getActiveAndInactive. The active part is split again by getActiveAndPending, using each
 * order's first ticket. Failures are emitted as UseCaseResult.Error rather than thrown.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderStatus.State.CANCELLED
import dk.lanvenor.app.core.domain.model.OrderStatus.State.DEACTIVATED
import dk.lanvenor.app.core.domain.model.OrderStatus.State.STUB
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType.Commuter20
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType.Commute20Inactive
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType.NotYetValid
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType.Valid
import dk.lanvenor.app.core.domain.model.isRefundedCommuter20WithActiveDay
import dk.lanvenor.app.core.domain.model.isTravelDayActive
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetMyTicketsOrdersUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val orderRepository: MyOrdersRepository
) {

    /**
     * The same order can appear in more than one list, either as copies holding different tickets
     * or, when its travel day is active, in both active and pending.
     */
    data class FilteredOrders(
        val active: List<Order>,
        val pending: List<Order>,
        val inActive: List<Order>
    )

    fun getActiveAndPendingAndInactiveOrders(
        useCache: Boolean = false,
        includeYouthCardRebates: Boolean = false
    ) = flow {
        try {
            // When useCache is false, the full fetch receives true, because useCache.not() is only
            // evaluated in that branch.
            val activeAndInactiveOrders = getActiveAndInactive(
                if (useCache) orderRepository.getCachedOrders()
                else orderRepository.getAllOrders(useCache.not())
            )
            // Only the active orders from the first pass are split again; the inactive list from
            // that pass is passed through unchanged.
            val activeAndPendingOrders = getActiveAndPending(
                activeAndInactiveOrders.first,
                includeYouthCardRebates
            )
            emit(
                UseCaseResult.Success(
                    FilteredOrders(
                        activeAndPendingOrders.first,
                        activeAndPendingOrders.second,
                        activeAndInactiveOrders.second
                    )
                )
            )
        } catch (errorModel: ErrorModel) {
            // ErrorModel is caught before Throwable, so domain errors are emitted unchanged
            // instead of being re-mapped by toError.
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (any: Throwable) {
            Timber.w("Usecase throwable: ${any.message}")
            emit(UseCaseResult.Error(any.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * A cancelled or deactivated order goes whole to inactive. Any other order, including one with
     * a null status, is split into an active copy and an inactive copy that share no tickets. Each
     * copy is added only if it has tickets. Example: tickets A (Valid) and B (not a valid type and
     * without a rebate request id) give active [A] and inactive [B]. An order with no tickets ends
     * up in neither list.
     */
    internal fun getActiveAndInactive(orders: List<Order>): Pair<List<Order>, List<Order>> {
        val active = mutableListOf<Order>()
        val inactive = mutableListOf<Order>()

        orders.forEach { order ->
            if (isOrderNotCancelledOrDeactivated(order)) {
                val activeTickets = getActiveTickets(order)
                val inactiveTickets = order.tickets.filter { it !in activeTickets }

                if (inactiveTickets.isNotEmpty()) {
                    val orderWithInactiveTickets = order.copy(
                        tickets = inactiveTickets.toMutableList()
                    )
                    inactive.add(orderWithInactiveTickets)
                }

                if (activeTickets.isNotEmpty()) {
                    val orderWithActiveTickets = order.copy(
                        tickets = activeTickets.toMutableList()
                    )
                    active.add(orderWithActiveTickets)
                }
            } else {
                inactive.add(order)
            }
        }

        return Pair(active, inactive)
    }

    /**
     * Each order is judged by its first ticket only. STUB orders are kept in pending only when
     * includeYouthCardRebates is set. Non-STUB orders without tickets are dropped.
     */
    internal fun getActiveAndPending(
        orders: List<Order>,
        includeYouthCardRebates: Boolean
    ): Pair<List<Order>, List<Order>> {
        val active = mutableListOf<Order>()
        val pending = mutableListOf<Order>()

        orders.forEach { order ->
            val firstTicket = order.tickets.firstOrNull()

            if (order.orderStatus?.state == STUB) {
                if (includeYouthCardRebates) {
                    pending.add(order)
                }
            } else {
                firstTicket?.let { ticket ->
                    if (ticket.getValidityType() == NotYetValid) {
                        pending.add(order)
                    } else if (ticket.isTravelDayActive()) {
                        pending.add(order)
                        active.add(order)
                    } else if (ticket.ticketType == Commuter20) {
                        pending.add(order)
                    } else {
                        active.add(order)
                    }
                }
            }
        }

        return Pair(active, pending)
    }

    /**
     * pendingCancellation is true for a null or blank rebateRequestId. Its negation therefore
     * keeps tickets that have a rebate request, even when they are not valid locally.
     */
    private fun getActiveTickets(order: Order): List<Ticket> {
        return order.tickets.filter { ticket ->
            val pendingCancellation = ticket
                .rebateRequestId
                .isNullOrBlank()

            val validLocalTicket = ticket
                .isValidLocalTicket()

            validLocalTicket || pendingCancellation.not()
        }.toList()
    }

    private fun isOrderNotCancelledOrDeactivated(it: Order) =
        it.orderStatus?.state != CANCELLED
                && it.orderStatus?.state != DEACTIVATED

    /**
     * Any validity type other than these three counts as not valid, unless the ticket is a
     * refunded Commuter20 with an active day.
     */
    private fun Ticket.isValidLocalTicket(): Boolean {
        val validityType = getValidityType()
        return when {
            validityType == Valid
                    || validityType == NotYetValid
                    || validityType == Commute20Inactive -> true

            isRefundedCommuter20WithActiveDay() -> true

            else -> false
        }
    }
}
