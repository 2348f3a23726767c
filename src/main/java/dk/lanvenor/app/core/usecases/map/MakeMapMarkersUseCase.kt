/*
 * Builds zone markers for a subset of zones and delivers them as a Flow that emits one value. When
 * collected, the block reads every zone id from ZoneMap and keeps the selected ones.
 * MakeZoneMarkersUseCase turns those into marker options, which are emitted as Success. Any thrown
 * failure is logged and emitted as Error instead. flowOn runs the block on the injected
 * dispatcher.
 */
package dk.lanvenor.app.core.usecases.map

import com.google.android.gms.maps.model.MarkerOptions
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneMarkersUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class MakeMapMarkersUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val makeZoneMarkersUseCase: MakeZoneMarkersUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun makeZoneAreasForDOT(): Flow<UseCaseResult<List<MarkerOptions>>> = flow {
        try {
            // Keeps ids whose decimal text starts with the digit 1: 12 becomes "12" and is kept,
            // while 21 is dropped.
            val bornholmFilter = zoneMap.zones.map { it.zoneId }.filter { it.toString()[0] == '1' }
            emit(
                UseCaseResult.Success(
                    makeZoneMarkersUseCase.makeOptions(
                        zoneIds = bornholmFilter
                    )
                )
            )
        } catch (errorModel: ErrorModel) {
            // ErrorModel is caught before Throwable so it is emitted unchanged; swapping the
            // clauses would route it through toError.
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
