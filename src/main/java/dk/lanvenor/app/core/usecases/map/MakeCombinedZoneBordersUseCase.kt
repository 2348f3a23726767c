/*
 * Builds one PolygonOptions outline per requested zone id from the zone coordinates held in
 * ZoneMap. The whole list is emitted as a single UseCaseResult on the injected dispatcher, and
 * anything thrown during the lookups becomes an Error result instead.
 */
package dk.lanvenor.app.core.usecases.map

import com.google.android.gms.maps.model.PolygonOptions

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class MakeCombinedZoneBordersUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Ids are truncated with toInt, so 3.7 looks up zone 3. Unknown ids and zones without
     * coordinates are skipped silently, so the list can be shorter than zoneIds and is empty for
     * an empty input.
     */
    fun combineZonesOptions(zoneIds: List<Number>): Flow<UseCaseResult<ArrayList<PolygonOptions>>> {
        return flow {
            try {
                emit(UseCaseResult.Success(ArrayList<PolygonOptions>().apply {
                    zoneIds.forEach { zone ->
                        zoneMap.getZoneById(zone.toInt())?.let {
                            it.coordinates?.apply {
                                // builds a polygon outline from the zone's coordinates
                                val polygonOptions = PolygonOptions()
                                polygonOptions.addAll(this)
                                // add resolves to the outer ArrayList, so outlines keep the order
                                // of zoneIds.
                                add(polygonOptions)
                            }
                        }
                    }
                }
                ))

            } catch (e: ErrorModel) {
                Timber.w("Usecase errorModel: $e")
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                // A lookup failure other than ErrorModel is mapped with toError, so no partial
                // list is emitted.
                Timber.w("Usecase throwable: ${e.message}")
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }

}
