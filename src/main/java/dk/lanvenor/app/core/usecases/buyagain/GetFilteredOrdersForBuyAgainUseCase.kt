/*
 * Builds the list of past orders to offer for buying again. All orders and special tickets load
 * concurrently, and the orders then pass through a fixed chain of filters and one reordering step.
 * The outcome, or any failure, is emitted once as a UseCaseResult on the injected dispatcher. A
 * failure to load orders aborts with an error. A null special-ticket result only removes orders
 * whose first ticket is a special ticket.
 */
package dk.lanvenor.app.core.usecases.buyagain

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrThrow
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.isCommuter
import dk.lanvenor.app.core.domain.model.isValidOrNotYetValid
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicket
import dk.lanvenor.app.core.usecases.order.GetAllOrdersUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetSpecialTicketsUseCase
import dk.lanvenor.app.core.utilities.AppTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs

class GetFilteredOrdersForBuyAgainUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val filterSpecialTicketsForBuyAgainUseCase: FilterSpecialTicketsForBuyAgainUseCase,
    private val getSpecialTicketsUseCase: GetSpecialTicketsUseCase,
    private val getAllOrdersUseCase: GetAllOrdersUseCase
) {

    operator fun invoke(): Flow<UseCaseResult<List<Order>>> = flow {
        try {
            // coroutineScope ties both async calls to this block, so if loading orders throws, the
            // special-ticket load is cancelled and the exception reaches the catch clauses below.
            val filteredOrders = coroutineScope {
                val allOrdersDeferred = async {
                    getAllOrdersUseCase(true).takeOnSuccessOrThrow()
                }
                val specialTicketsDeferred = async {
                    getSpecialTicketsUseCase.getSpecialTickets().takeOnSuccessOrNull()
                }
                val allOrders = allOrdersDeferred.await()
                val specialTickets =
                    specialTicketsDeferred.await()?.specialTickets
                // Read the chain from the inside out: special tickets, then supported types, then
                // commuter promotion, then subscription removal, then the age cutoff. The last two
                // steps only filter and keep the sequence, so a promoted commuter stays at the
                // front if it survives them.
                ordersYoungerThanStartOfPrevYear(
                    orderWithoutSubscriptions(
                        makeCommuterFirst(
                            filterSupportedOrders(
                                ordersWithCorrectSpecialTickets(
                                    allOrders,
                                    specialTickets
                                )
                            )
                        )
                    )
                )
            }
            emit(UseCaseResult.Success(filteredOrders))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (th: Throwable) {
            Timber.w("Usecase throwable: ${th.message}")
            emit(UseCaseResult.Error(th.toError()))
        }
    }.flowOn(coroutineDispatcher)

    private fun isSpecialTicket(order: Order): Boolean {
        // Only the first ticket is checked, and an order with no tickets counts as not special.
        return order.tickets.firstOrNull()?.specialTicket != null
    }

    private fun ordersWithCorrectSpecialTickets(
        orders: List<Order>,
        specialTickets: List<SpecialTicket>?
    ): List<Order> =
        if (specialTickets != null) {
            filterSpecialTicketsForBuyAgainUseCase(orders, specialTickets)
        } else {
            // if failed to load specialTickets for some reason, remove all specialTickets
            orders.filter { !isSpecialTicket(it) }
        }

    /**
     * Keeps orders that have at least one ticket of a supported [TicketType]
     */
    private fun filterSupportedOrders(orders: List<Order>): List<Order> {
        // Orders with an empty ticket list are dropped because any returns false. The when is the
        // lambda's result, so it must name every TicketType to compile, which forces a choice here
        // for each new type.
        return orders.filter { order ->
            order.tickets.any { ticket ->
                when (ticket.ticketType) {
                    TicketType.Bicycle,
                    TicketType.AddonZone,
                    TicketType.AddonREFirst,
                    TicketType.AddonICFirst,
                    TicketType.Commuter,
                    TicketType.Commuter20,
                    TicketType.SpecialTicket,
                    TicketType.Zone,
                    TicketType.Relation -> true
                    TicketType.CityPass,
                    TicketType.CityPassPlus,
                    TicketType.CityPassExtra,
                    TicketType.CityPassSouth,
                    TicketType.CityPassWest,
                    TicketType.YouthCard,
                    TicketType.InternshipCard,
                    TicketType.CompanyCard,
                    TicketType.BusinessCard,
                    TicketType.Event,
                    TicketType.None -> {
                        false
                    }
                }
            }
        }
    }

    private fun orderWithoutSubscriptions(orders: List<Order>): List<Order> {
        return orders.filter { order ->
            order.isSubscriptionActive.not()
        }
    }

    /**
     * Moves a single commuter order to the front:
     * 1) The valid or not yet valid commuter with the earliest validTo
     * 2) Otherwise the commuter whose validTo is less than 2 months from now, earliest validTo first
     * All other orders keep their order.
     */
    private fun makeCommuterFirst(orders: List<Order>): List<Order> {
        val allOrders = orders.toMutableList()
        val commutersRequiringRelation = mutableListOf<Order>()
        // An order counts as a commuter if any of its tickets is a commuter ticket, but both
        // selections below look only at its first ticket.
        orders.forEach { order ->
            if (order.tickets.any { it.isCommuter() }) {
                commutersRequiringRelation.add(order)
            }
        }
        // Only the candidate with the smallest validTo is kept. take(1) caps the promotion at one
        // order.
        val nextOrThisMonthCommuters = commutersRequiringRelation.filter {
            val ticket = it.tickets.firstOrNull()
            ticket?.isValidOrNotYetValid() == true
        }
            .sortedBy { sort -> sort.tickets.firstOrNull()?.validTo }
            .take(1)
        val lastToMonthlyCommuters = commutersRequiringRelation.filter {
            val ticket = it.tickets.firstOrNull()
            // ChronoUnit.MONTHS counts whole months, so a validTo one month and 29 days from now
            // gives 1 and qualifies, while exactly two months gives 2 and does not. abs lets an
            // expired ticket qualify as well as a future one.
            ticket?.validTo?.toLocalDateTime()?.isDifferenceLessThanTwoMonths(AppTime.nowDateTimeJava()) == true
        }
            .sortedBy { sort -> sort.tickets.firstOrNull()?.validTo }
            .take(1)
        // The near-expiry fallback is used only when no commuter is valid or not yet valid.
        val mainCommuter = nextOrThisMonthCommuters.ifEmpty { lastToMonthlyCommuters }
        // The order is removed before it is inserted at index 0 so it does not appear twice.
        // removeAll drops every equal entry.
        allOrders.removeAll(mainCommuter)
        allOrders.addAll(0, mainCommuter)
        return allOrders
    }

    private fun LocalDateTime.isDifferenceLessThanTwoMonths(other: LocalDateTime): Boolean {
        // Calculate the difference in months
        val monthsDifference = ChronoUnit.MONTHS.between(this, other)

        // Check if the difference is less than 2 months
        return abs(monthsDifference) < 2
    }

    // Keeps orders whose first ticket is valid until after the start of the previous year.
    private fun ordersYoungerThanStartOfPrevYear(orders: List<Order>): List<Order> {
        val amountBeforeYears = 1L
        val date = AppTime.nowDateTimeJava()
        val dateYearAgo = date.minusYears(amountBeforeYears)
        // If the current year is Y, the cutoff is 1 January of Y minus 1. isAfter is strict, so a
        // ticket ending on that exact day is dropped.
        val startOfPrevYear = LocalDate.of(dateYearAgo.year, 1, 1)
        return orders.filter {
            val ticket = it.tickets.firstOrNull()
            // Orders with no tickets or a null validTo fail the comparison and are removed.
            ticket?.validTo?.toLocalDate()?.isAfter(startOfPrevYear) == true
        }
    }
}
