/*
 * Fetches every order once, drops those the purchase history must not show, and emits the kept
 * list as a single Success on the injected dispatcher. Any failure is logged and emitted as an
 * Error instead of being thrown to the collector.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetPurchaseHistoryOrdersUseCase @Inject constructor(
    private val myOrderRepository: MyOrdersRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke() = flow {
        try {
            // The force-refresh flag is set before getAllOrders so that this call sees it.
            myOrderRepository.setForceNextRefresh(true)
            // Orders holding company/business cards, stub tickets or imported youth cards are left out
            val orders = myOrderRepository.getAllOrders(false).filter { order: Order ->
                order.tickets.none {
                    (it.ticketType == Ticket.Companion.TicketType.CompanyCard) ||
                        (it.ticketType == Ticket.Companion.TicketType.BusinessCard) ||
                        (it.status == Ticket.Companion.Status.Stub) ||
                        order.isImportedDsbYouthCard
                }
            }
            emit(UseCaseResult.Success(orders))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
