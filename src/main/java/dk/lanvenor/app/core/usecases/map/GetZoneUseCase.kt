/*
 * Looks up a map zone, either by a coordinate or by a numeric id, through ZoneMap and delivers it
 * as one UseCaseResult on a cold Flow that runs on the injected dispatcher. Both lookups reject a
 * null input, a missing zone and any zone MapUtils treats as a bridge by throwing inside the flow.
 * The catch blocks then turn each of those failures into a single Error emission instead of
 * failing the flow.
 */
package dk.lanvenor.app.core.usecases.map

import com.google.android.gms.maps.model.LatLng

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.utilities.MapUtils

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class GetZoneUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * A null point or a position outside every zone throws IllegalStateException, which the
     * Throwable branch maps through toError, so a collector still gets exactly one emission.
     */
    fun getZoneByPoint(lng: LatLng?): Flow<UseCaseResult<Zone>> {
        return flow {
            try {
                val zone = zoneMap.zoneAtPos(lng ?: throw IllegalStateException("Point is null"))
                emit(UseCaseResult.Success(takeIfNotBridgeOrThrow(zone ?: throw IllegalStateException("Zone is null"))))
            } catch (e: ErrorModel) {
                Timber.w("Usecase errorModel: $e")
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                Timber.w("Usecase throwable: ${e.message}")
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Works like getZoneByPoint, except the zone is found by id, with a null id treated like a
     * null point.
     */
    fun getZoneById(zoneId: Int?): Flow<UseCaseResult<Zone>> {
        return flow {
            try {
                emit(
                    UseCaseResult.Success(
                        takeIfNotBridgeOrThrow(
                            zoneMap.getZoneById(
                                zoneId
                                    ?: throw IllegalStateException("zoneId is null")
                            ) ?: throw IllegalStateException("Zone is null")
                        )
                    )
                )
            } catch (e: ErrorModel) {
                Timber.w("Usecase errorModel: $e")
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                Timber.w("Usecase throwable: ${e.message}")
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Returns the zone unchanged unless MapUtils.isBridge flags its zoneId, so both public lookups
     * report bridge zones as errors.
     */
    private fun takeIfNotBridgeOrThrow(zone: Zone) : Zone {
        return zone.takeIf { !MapUtils.isBridge(it.zoneId)} ?: throw IllegalStateException("Zone is bridge")
    }

}
