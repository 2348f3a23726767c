/*
 * Builds the map options for the manual zone picker. The selected zones get the primary outline,
 * and potential zones get a secondary border outline plus "plus" markers. Removable zones get
 * "minus" markers, and the remaining zones in the map get plain markers. The result is emitted
 * once as Success or Error from a cold flow on the injected dispatcher, with the same error
 * mapping as the route options use case.
 */
package dk.lanvenor.app.core.usecases.map

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.map.ManualZoneOptions
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.usecases.map.helpers.MakeOutlineUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneBordersOutlineUseCase
import dk.lanvenor.app.core.usecases.map.helpers.MakeZoneMarkersUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetManualZoneOptionsUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    val zoneMap: ZoneMap,
    val makeZoneMarkersUseCase: MakeZoneMarkersUseCase,
    val makeOutlineUseCase: MakeOutlineUseCase,
    val makeZoneBordersOutlineUseCase: MakeZoneBordersOutlineUseCase
) {
    /**
     * selection, potential and removable are zone ids, compared against the ids that getZoneId
     * returns for zoneMap.zones.
     */
    fun getManualZonePickerOptions(
        selection: List<Int>,
        potential: List<Int>,
        removable: List<Int>
    ): Flow<UseCaseResult<ManualZoneOptions>> = flow {
        try {
            // The minus step keeps a zone from getting both a plain marker and a plus or minus
            // marker. For example, with zone ids [101, 205, 120] and potential [120], the filter
            // keeps [101, 120] and the minus step leaves [101]. Inside let, the parameter named
            // zoneMap is this id list, not the injected property.
            emit(
                UseCaseResult.Success(
                    ManualZoneOptions(
                        // Markers for zones whose id starts with '1', except potential and removable ones
                        zoneMarkers = zoneMap.zones.map { it.getZoneId() }
                            .filter { it.toString()[0] == '1' }
                            .minus((potential + removable).toSet())
                            .let { zoneMap ->
                                makeZoneMarkersUseCase.makeOptions(zoneMap)
                            },
                        primaryOutline = makeOutlineUseCase.makeOutline(selection),
                        secondaryOutline = makeZoneBordersOutlineUseCase.makeOutline(potential),
                        minusZoneMarkers = makeZoneMarkersUseCase.makeMinusOptions(removable),
                        plusZoneMarkers = makeZoneMarkersUseCase.makePlusOptions(potential)
                    )
                )
            )
        } catch (errorModel: ErrorModel) {
            // ErrorModel must be caught before Throwable, or domain errors would be converted by
            // toError.
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(
                UseCaseResult.Error(t.toError())
            )
        }
    }.flowOn(coroutineDispatcher)
}
