/*
 * Decides whether a journey in the selected zone has to be paid. It checks the zone map's
 * neighbours of that zone against the valid zones of the active and future commuter cards. One
 * result is emitted from a cold flow on the injected dispatcher, and exceptions become Error
 * results.
 */
package dk.lanvenor.app.core.usecases.commuteraddon

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.usecases.order.GetActiveAndFutureCommuterCardsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Emits true if there are no active or future commuter cards, or if none of the selected zone's
 * neighbour zones is among the cards' valid zones.
 */
class ShowModalPopupUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val getActiveAndFutureCommuterCardsUseCase: GetActiveAndFutureCommuterCardsUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(zone: Zone?) = flow {
        try {
            // A null zone ends up as an Error result through the catches below.
            if (zone == null) throw ErrorModel.DataError.NoData
            val listCommuterCards = getActiveAndFutureCommuterCardsUseCase()
            val journeyHasToBePaid = if (listCommuterCards.isEmpty()) {
                true
            } else {
                // Cards without a journey are skipped, and the valid zones of the rest are merged
                // into one list without duplicates.
                val allValidZoneNumber = listCommuterCards.mapNotNull { it.journey?.validZones }.flatten().distinct()
                val neighborZones = zoneMap.findNeighbourIds(zone)
                // True only if no neighbour is covered: valid zones 1, 2 and 3 with neighbours 3
                // and 5 give false, while neighbours 4 and 5 give true.
                neighborZones.none { allValidZoneNumber.contains(it) }
            }
            emit(UseCaseResult.Success(journeyHasToBePaid))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }
        .flowOn(coroutineDispatcher)
}
