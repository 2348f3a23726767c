/*
 * Places a bicycle ticket order through the repository and delivers the outcome as a single
 * UseCaseResult in a cold flow that runs on the injected dispatcher. Only the card's id goes to
 * the repository, and the full card object is attached to the returned order afterwards. Failures
 * are logged and emitted as Error, just as in the other order use cases.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CreditCard
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class BicycleMakeOrderUseCase @Inject constructor(
    val makeOrderRepository: MakeOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(mobilePay: Boolean, creditCard: CreditCard?, amount: Int) = flow {
        try {
            val orderResult = makeOrderRepository.postBicycleTicketOrder(mobilePay, creditCard?.id, amount)
            // With no card, for example when paying by MobilePay, the card field keeps whatever
            // the repository returned.
            if (creditCard != null) orderResult.card = creditCard
            emit(UseCaseResult.Success(orderResult))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
