/*
 * Loads a Fareset on Dispatchers.IO and picks the repository lookup by the kind of Input: an
 * InputWithId goes to getFaresetById, and an InputWithCoordinates goes to getFaresetByCooridantes.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.tweaked.FaresetRepository
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetFaresetInteractorImpl(private val faresetRepository: FaresetRepository) :
    BaseResultInteractor<GetFaresetInteractor.Input, Fareset>(),
    GetFaresetInteractor {
    override suspend fun execute(arg: GetFaresetInteractor.Input) = withContext(Dispatchers.IO) {
        // Exhaustive over the sealed Input, so a new subclass won't compile until it is handled
        // here.
        when (arg) {
            is GetFaresetInteractor.InputWithId -> faresetRepository.getFaresetById(arg.farsetId)
            is GetFaresetInteractor.InputWithCoordinates -> faresetRepository.getFaresetByCooridantes(
                arg.latitude, arg.longitude
            )
        }
    }
}
