/*
 * Places a zone ticket order through the repository and reports the outcome as a flow that emits a
 * single UseCaseResult. The request only runs when the flow is collected, on the injected
 * dispatcher through flowOn. A returned order becomes Success with the chosen card attached. An
 * ErrorModel is passed on unchanged, and any other Throwable is converted with toError.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketOptions

import java.time.OffsetDateTime

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class ZoneMakeOrderUseCase @Inject constructor(
    val makeOrderRepository: MakeOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Building the flow does no work; each collection runs the order request again, so collecting
     * it twice posts two orders.
     */
    operator fun invoke(
        startZoneIds: List<Int>,
        noZones: Int,
        options: List<TicketOptions>,
        validFrom: OffsetDateTime,
        creditCard: CreditCard?,
        mobilePay: Boolean,
        search: SearchTerms,
        methodStart: SearchType,
        methodEnd: SearchType,
        faresetId: Int
    ): Flow<UseCaseResult<OrderResult>> {
        return flow {
            try {
                // Only the card's id goes to the repository; with no card the id argument is null.
                val orderResult = makeOrderRepository.postZoneTicketOrder(
                    startZoneIds,
                    noZones,
                    options,
                    validFrom,
                    creditCard?.id,
                    mobilePay,
                    search,
                    methodStart,
                    methodEnd,
                    faresetId,
                )
                // We set the card in the result if provided
                if (creditCard != null) {
                    // The full CreditCard is assigned to the mutable result so collectors get the
                    // card's details, not just the id that was sent; without a card, result.card
                    // keeps whatever the repository set.
                    orderResult.card = creditCard
                }
                emit(UseCaseResult.Success(orderResult))
            } catch (exception: ErrorModel) {
                // ErrorModel is caught before Throwable so domain errors keep their own type
                // instead of going through toError.
                Timber.w("Usecase errorModel: $exception")
                emit(UseCaseResult.Error(exception))
            } catch (exception: Throwable) {
                Timber.w("Usecase throwable: ${exception.message}")
                // Other failures are converted with toError so both error branches emit the same
                // Error case.
                emit(UseCaseResult.Error(exception.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
