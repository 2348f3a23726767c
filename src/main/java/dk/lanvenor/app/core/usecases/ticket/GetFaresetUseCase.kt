/*
 * Looks up a fareset by id or by coordinates, each as a cold flow that emits one UseCaseResult.
 * The repository call runs on the injected dispatcher, and failures inside the flow are logged and
 * emitted as Error values, not thrown.
 */
package dk.lanvenor.app.core.usecases.ticket

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.FaresetRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.utilities.MapUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetFaresetUseCase @Inject constructor(
    private val faresetRepository: FaresetRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * A null id makes checkNotNull throw IllegalStateException, which the Throwable branch turns
     * into an error with toError.
     */
    fun byId(farsetId: Int?) = flow {
        try {
            checkNotNull(farsetId)
            val faresetById = faresetRepository.getFaresetById(id = farsetId)
            emit(UseCaseResult.Success(faresetById))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)


    fun byCoordinates(lat: Double?, long: Double?) = flow {
        try {
            checkNotNull(lat)
            checkNotNull(long)
            // Positions outside Denmark fail here, so the repository is not queried for them.
            check(MapUtils.isPositionInDenmark(lat, long)) { "Not in Denmark" }
            val faresetByCooridantes = faresetRepository.getFaresetByCooridantes(lat, long)
            emit(UseCaseResult.Success(faresetByCooridantes))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)


    fun byLatLong(ll: LatLong?) = run {
        // This check runs when byLatLong is called, not when the flow is collected, so a null
        // throws to the caller.
        checkNotNull(ll)
        byCoordinates(lat = ll.latitude, long = ll.longitude)
    }
}
