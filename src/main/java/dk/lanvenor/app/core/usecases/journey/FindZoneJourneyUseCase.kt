/*
 * Requests a journey between two sets of zone numbers and delivers it as one UseCaseResult from a
 * cold flow whose repository call runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class FindZoneJourneyUseCase @Inject constructor(val routeRepository: RouteRepository, private val coroutineDispatcher: CoroutineDispatcher) {

    fun find(startZones: List<Int>, endZones: List<Int>) = flow {
        try {
            val journeyResult = routeRepository.getZoneJourney(startZones, endZones)
            emit(UseCaseResult.Success(journeyResult))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
