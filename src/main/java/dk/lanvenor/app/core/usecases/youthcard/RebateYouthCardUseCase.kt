/*
 * Wraps two youth card rebate repository calls as cold flows, each emitting a single
 * UseCaseResult: Success with the repository value, or Error when the call throws. Both run on the
 * injected dispatcher and log failures through Timber before emitting, so exceptions never reach
 * the collector.
 */
package dk.lanvenor.app.core.usecases.youthcard

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebateState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class RebateYouthCardUseCase @Inject constructor(private val coroutineDispatcher: CoroutineDispatcher,
                             private val youthCardRepository: YouthCardRepository) {

    fun changeStatusToRejected(rebateId: Long?) = flow {
        try {
            when (rebateId) {
                // A null id is thrown rather than emitted, so it falls to the Throwable branch
                // below and reaches the collector as an Error converted by toError.
                null -> throw IllegalStateException("Rebate id is null")
                else -> {
                    val result = youthCardRepository.changeRebateStatus(rebateId, YouthCardRebateState.REJECTED)
                    emit(UseCaseResult.Success(result))
                }
            }
        } catch (model: ErrorModel) {
            // ErrorModel is caught before Throwable so errors already in domain form pass through
            // unchanged; swapping the order would route them through toError.
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)

    fun getRebate(rebate: YouthCardRebate?) = flow {
        try {
            // A rebate already held by the caller is emitted as is with no repository call; only
            // null triggers getRebateByCustomerId.
            val result = rebate ?: youthCardRepository.getRebateByCustomerId()
            emit(UseCaseResult.Success(result))
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)

}
