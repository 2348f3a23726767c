/*
 * Places a relation-based ticket order through MakeOrderRepository and wraps the outcome in one
 * UseCaseResult, emitted by a cold flow on the injected dispatcher. Nothing is posted until the
 * flow is collected, and each new collection posts the order again.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.JourneyInfo
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.TicketOptions
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class RelationalMakeOrderUseCase @Inject constructor(
    private val makeOrderRepository: MakeOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(
        journeyInfo: JourneyInfo,
        relationRef: String?,
        options: List<TicketOptions>,
        validFrom: OffsetDateTime,
        creditCard: CreditCard?, mobilePay: Boolean,
        journeyResult: JourneyResult, isTrafficUpdateEnabled: Boolean
    ) =
        flow {
            try {
                // Only the card id is sent. relationRef is passed on as relationReference.
                val order = makeOrderRepository.postRelationTicketOrder(
                    journeyInfo = journeyInfo,
                    relationReference = relationRef,
                    ticketOptions = options,
                    ticketDate = validFrom,
                    cardNo = creditCard?.id,
                    isMobilePay = mobilePay,
                    alternativeRoute = journeyResult,
                    isSubscribedToTrafficUpdates = isTrafficUpdateEnabled
                )
                // The repository receives only the card id, so the full CreditCard is attached to
                // the returned order afterwards. When creditCard is null, the card stays as the
                // repository set it.
                creditCard?.let { order.card = it }
                emit(UseCaseResult.Success(order))
            } catch (e: ErrorModel) {
                Timber.w("Usecase errorModel: $e")
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                // Any other failure is logged by message only and mapped through toError, so the
                // flow still completes with a single Error emission.
                Timber.w("Usecase throwable: ${e.message}")
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
}
