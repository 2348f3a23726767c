/*
 * Fetches zone journey data from RouteRepository on the IO dispatcher and logs it at verbose
 * level. It then converts the data into a JourneyTypeInfo marked as a zone journey.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.model.JourneyTypeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FindZoneJourneyInteractorImpl(val routeRepository: RouteRepository): BaseResultInteractor<FindZoneJourneyInteractor.Input, JourneyTypeInfo>(),
    FindZoneJourneyInteractor {


    override suspend fun execute(arg: FindZoneJourneyInteractor.Input): JourneyTypeInfo {
        // Only the repository call runs on the IO dispatcher; the logging and mapping that follow
        // run back on the caller's context.
        val result = withContext(Dispatchers.IO) {
            routeRepository.getZoneJourney(start = arg.startIds, end = arg.endIds)
        }

        Timber.v("getZoneJourney $result")
        // A null repository result becomes NO_RESULT_TRY_RELATION, so this never returns null.
        return result?.let {
            // The repository's amount and zonesIds become noZones and zones, and type is always
            // set to "zone".
            JourneyTypeInfo(
                type = "zone",
                noZones = it.amount,
                zones = it.zonesIds
            )
        } ?: JourneyTypeInfo.NO_RESULT_TRY_RELATION
    }


}
