/*
 * Wraps the outline of a single zone in CommuterAddonOptions and delivers it as a one-shot flow of
 * UseCaseResult. Failures become an Error result instead of propagating to the collector. flowOn
 * runs the work on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.map

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.map.CommuterAddonOptions
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.usecases.map.helpers.MakeOutlineUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetCommuterAddonOptionsUseCase @Inject constructor(
    internal val makeOutlineUseCase: MakeOutlineUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * A null zone emits Success(null) without calling makeOutline. Otherwise the zone's id is
     * outlined and the first result becomes the second constructor argument.
     */
    fun getCommuterAddon(zone: Zone?): Flow<UseCaseResult<CommuterAddonOptions?>> = flow {
        try {
            emit(
                UseCaseResult.Success(zone?.run {
                    CommuterAddonOptions(
                        null,
                        makeOutlineUseCase.makeOutline(listOf(getZoneId())).first()
                    )
                })
            )
        } catch (errorModel: ErrorModel) {
            // ErrorModel is caught before the Throwable branch so that it is emitted unchanged;
            // any other exception is first converted through toError.
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
