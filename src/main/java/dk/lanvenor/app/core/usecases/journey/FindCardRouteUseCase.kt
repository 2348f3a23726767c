/*
 * Fetches commuter card results for a route and validity period and delivers them through a cold
 * Flow that runs on the injected dispatcher. For flex requests it also checks the fare region and
 * turns a result outside Region.EAST into a Commuter20NotSupported error. Failures from the lookup
 * and from that check are emitted as an Error rather than thrown to the collector.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.RejseErrorLocal.CommuterCard.Commuter20NotSupported
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.SearchType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.time.LocalDate

class FindCardRouteUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun find(
        startAddress: String,
        originType: SearchType,
        endAddress: String,
        destinationType: SearchType,
        validFrom: LocalDate,
        validTo: LocalDate,
        isCommuterFlex: Boolean
    ): Flow<UseCaseResult<List<CardResult>>> {
        return flow {
            try {
                // Both search types go through SearchType.mapToCommuterType on their value before
                // they reach the repository.
                val journeyOptions = routeRepository.getCommuterCard(
                    startAddress,
                    SearchType.mapToCommuterType(originType.value),
                    endAddress,
                    SearchType.mapToCommuterType(destinationType.value),
                    validFrom,
                    validTo,
                    isCommuterFlex
                )
                // Only the first result is checked. A null faresetRule compares as not EAST and is
                // rejected. An empty list makes first() throw NoSuchElementException, which the
                // generic catch converts via toError.
                if (isCommuterFlex && (journeyOptions.first() as CardResult).info.faresetRule?.regionType != Region.EAST) {
                    throw Commuter20NotSupported.asErrorModel()
                }

                emit(UseCaseResult.Success(journeyOptions))
            } catch (throwable: ErrorModel) {
                Timber.w("Usecase errorModel: $throwable")
                emit(UseCaseResult.Error(throwable))
            } catch (throwable: Throwable) {
                Timber.w("Usecase throwable: ${throwable.message}")
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
