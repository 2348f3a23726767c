/*
 * Polls the ticket repository until an order's transaction status has left ORDERED and emits one
 * UseCaseResult. The result is Success with that OrderInfo, or Error when the polling runs out or
 * a call fails. The whole flow runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.OrderInfo
import dk.lanvenor.app.core.domain.model.OrderStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetTransactionDetails @Inject constructor(
    private val ticketRepository: TicketRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    operator fun invoke(orderId: String): Flow<UseCaseResult<OrderInfo>> =
        flow {
            try {
                delay(2000)

                // Makes four attempts (i = 0..3) with 5 s pauses only between them. After the
                // initial 2 s delay, the last check therefore starts about 17 s after collection
                // begins, plus request time.
                for (i in 0..3) {
                    val result = ticketRepository.checkOrderTransaction(orderId)
                    timber.log.Timber.d("getTransactionDetails, attempt: $i status: ${result.orderStatus}")

                    if (result.orderStatus != OrderStatus.State.ORDERED) {
                        emit(UseCaseResult.Success(result))
                        return@flow
                    } else if (i < 3) {
                        // Wait 5 sec. for retry, unless this is last retry
                        delay(5000)
                    }
                }

                // Reached only when all four checks still report ORDERED. The thrown value goes to
                // the catch blocks below and is emitted as an Error rather than leaving the flow.
                throw ErrorModel.DataError.IncorrectData
            } catch (e: ErrorModel) {
                Timber.w("Usecase errorModel: $e")
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                Timber.w("Usecase throwable: ${e.message}")
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
}
