/*
 * Searches locations by name and merges the repository's stop and coordinate matches into one list
 * of LocationSearchResult. The list is emitted as a single UseCaseResult from a cold flow that
 * runs on the injected dispatcher. Failures come back through the same result type instead of
 * being thrown to the collector.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.utilities.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class FindStopUseCase @Inject constructor(val routeRepository: RouteRepository, private val coroutineDispatcher: CoroutineDispatcher) {
    fun byName(str: String) = flow {
        try {
            val locationList = ArrayList<LocationSearchResult>()
            // Surrounding whitespace is trimmed before the lookup, so "  abc " and "abc" query the
            // same text.
            val locations = routeRepository.searchLocationByName(str.trim())
            locations.stopLocations.forEach {
                // The split name's first and second parts fill the result's two leading fields;
                // the raw location is kept as transitLocation.
                val name = StringUtil.splitLocationSearchName(it.name)
                locationList.add(
                    LocationSearchResult(
                        name.first,
                        name.second,
                        transitLocation = it
                    )
                )
            }
            // Coordinate matches are appended after all stop matches, so stops always lead the
            // emitted list.
            locations.coordLocations.forEach {
                val name = StringUtil.splitLocationSearchName(it.name)
                locationList.add(
                    LocationSearchResult(
                        name.first,
                        name.second,
                        transitLocation = it
                    )
                )
            }
            emit(UseCaseResult.Success(locationList))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
