/*
 * Places a special ticket order as a cold Flow that emits a single UseCaseResult when collected: a
 * Success wrapping the repository's OrderResult, or an Error. The repository call runs on the
 * injected dispatcher through flowOn, and nothing runs until a collector subscribes. A missing
 * product id or valid-from time, and any repository failure, reach the collector as an Error value
 * rather than as a thrown exception.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.TicketOptions
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.time.OffsetDateTime

class SpecialTicketMakeOrderUseCase @Inject constructor(
    private val makeOrderRepository: MakeOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(
        card: CreditCard?,
        mobilePay: Boolean,
        options: List<TicketOptions>,
        validFrom: OffsetDateTime?,
        specialTicketProductId: String?,
        discountCode: String?
    ): Flow<UseCaseResult<OrderResult>> = flow {
        try {
            // checkNotNull throws IllegalStateException for a null product id or valid-from time;
            // the Throwable branch below maps it. The card goes to the repository only as its id,
            // which is null when no card is given.
            makeOrderRepository.postSpecialTicketOrder(
                checkNotNull(specialTicketProductId),
                options,
                checkNotNull(validFrom),
                card?.id,
                mobilePay,
                discountCode
            ).apply { if (card != null) this.card = card }.run {
                // The full CreditCard was copied onto the result just above, so the collector gets
                // the card object and not only the id that was sent.
                emit(UseCaseResult.Success(this))
            }
        } catch (errorModel: ErrorModel) {
            // ErrorModel is caught before Throwable, so domain errors are emitted unchanged
            // instead of being mapped again through toError.
            Timber.w("Usecase errorModel: ${errorModel.toString()}")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            // Any other failure, including the null checks above, is converted to the app's error
            // model.
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
