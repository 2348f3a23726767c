/*
 * Submits a new youth card period to the repository inside a cold flow on the injected dispatcher,
 * emitting one Success with the repository result or one Error. Missing inputs and repository
 * failures both end as Error results instead of exceptions thrown to the collector.
 */
package dk.lanvenor.app.core.usecases.youthcard

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.time.LocalDate

class SubmitNewPeriodUseCase @Inject constructor(private val coroutineDispatcher: CoroutineDispatcher,
                             private val youthCardRepository: YouthCardRepository) {

    fun submitPeriod(startDate: LocalDate?, endDate: LocalDate?, orderPossibilityId: Long?) = flow {
        try {
            when {
                // All three values must be non-null; if any one is null, for example a start date
                // given with no end date, the else branch throws and the Throwable catch emits an
                // Error built by toError.
                startDate != null && endDate != null && orderPossibilityId != null -> {
                    val result = youthCardRepository.submitNewPeriod(startDate, endDate, orderPossibilityId)
                    emit(UseCaseResult.Success(result))
                }
                else -> throw IllegalStateException("Not enough data to request for new period")
            }
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
