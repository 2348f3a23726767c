/*
 * Resolves a start stop and an end stop from two text inputs by running two stop lookups
 * concurrently and keeping the first match of each. The pair is emitted once from a cold flow on
 * the injected dispatcher. Failures, including missing inputs, are emitted as Error results rather
 * than thrown.
 */
package dk.lanvenor.app.core.usecases.deeplinks

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.journey.FindStopUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class FindTwoStopsUseCase @Inject constructor(
        private val coroutineDispatcher: CoroutineDispatcher,
        private val findStopUseCase: FindStopUseCase
) {
    /**
     * Find stops with input
     * return only the first one
     */
    fun byId(
            idStart: String?,
            idEnd: String?
    ): Flow<UseCaseResult<Pair<TransitLocation?, TransitLocation?>>> = flow {
        try {
            // A null input throws IllegalStateException here, which the Throwable catch maps with
            // toError.
            checkNotNull(idStart)
            checkNotNull(idEnd)

            // coroutineScope returns only after both lookups finish; if one throws, the other is
            // cancelled and the exception reaches the catches below.
            val fromStops = coroutineScope {
                val departureStart = async {
                    findStopUseCase.byName(idStart.trim()).takeOnSuccessOrNull()
                }
                val departureEnd = async {
                    findStopUseCase.byName(idEnd.trim()).takeOnSuccessOrNull()
                }
                // A null or empty lookup result gives null for that side, so a Success pair may
                // hold one or two nulls.
                val start = departureStart.await()?.firstOrNull()?.transitLocation
                val end = departureEnd.await()?.firstOrNull()?.transitLocation
                start to end
            }
            emit(UseCaseResult.Success(fromStops))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
