/*
 * Loads the youth card order possibilities from the repository and emits one of them as a single
 * UseCaseResult. The flow runs on the injected dispatcher. Failures are logged and emitted as
 * Error, never thrown to the collector. clearCachedPossibilities only clears the repository's
 * cache.
 */
package dk.lanvenor.app.core.usecases.youthcard

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPossibility

import java.time.LocalDate

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class HandleYouthCardPossibilitiesUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val youthCardRepository: YouthCardRepository,
) {

    fun clearCachedPossibilities() {
        youthCardRepository.clearCache()
    }

    fun getPossibility(startDate: LocalDate?) =
        flow<UseCaseResult<YouthCardPossibility>> {
            try {
                var list = youthCardRepository.getOrderPossibilities()

                // An empty list throws NoData, which the ErrorModel branch below emits as an
                // Error.
                list = list.ifEmpty { throw ErrorModel.DataError.NoData }

                val lastItem = list.last()

                // The item is the exact start-date match, or the first item when no date is given.
                // Its maxStartDate is the last item's start. For example, with starts Jan, Feb and
                // Mar and a null date, the result is the Jan item with maxStartDate set to Mar.
                val item = if (startDate != null) {
                    list.firstOrNull { it.start == startDate }
                } else list.first()

                item?.maxStartDate = lastItem.start
                // If no item has that start date, error throws IllegalStateException. The
                // Throwable branch maps it with toError.
                item?.let { emit(UseCaseResult.Success(it)) }
                    ?: error("No item found in all possibilities")

            } catch (errorModel: ErrorModel) {
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (throwable: Throwable) {
                Timber.w("Usecase throwable: ${throwable.message}")
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)

}
