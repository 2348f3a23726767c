/*
 * Keeps a bounded history of chosen locations as a JSON list in shared preferences, ordered oldest
 * first. add reads the current list through load, drops duplicates of the new location, appends it
 * and writes the result back through save. It reports the outcome as a single-emission flow run on
 * the injected dispatcher. load can also be called directly and falls back to an empty list when
 * the stored value cannot be read or decoded.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.TransitLocation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class RecentLocationUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Cap on stored entries; add keeps only the newest this many.
     */
    private val maxEntries: Int = 20

    /**
     * This method adds a new entry, replacing any existing entry for the sake
     * of displaying the list in the order of which the [TransitLocation]s were selected
     */
    fun add(location: TransitLocation): Flow<UseCaseResult<Unit>> =
        flow<UseCaseResult<Unit>> {
            try {

                // An entry is dropped if it matches the new location by id or by name, so choosing
                // a place again moves it to the end instead of duplicating it.
                val recents =
                    load().filter { it.id != location.id }.filter { it.name != location.name }

                // Appending and then taking the last maxEntries evicts the oldest: with 20 stored
                // and a new distinct location the list has 21, and the first entry is dropped.
                save((recents + location).takeLast(maxEntries))

                emit(UseCaseResult.Success(Unit))
            } catch (errorModel: ErrorModel) {
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (t: Throwable) {
                Timber.w("Usecase throwable: ${t.message}")
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Read the current favorite locations from storage.
     *
     * @return List<TransitLocation>
     */
    fun load(): List<TransitLocation> {
        // If reading the stored value fails, the value is cleared so the next read does not fail
        // the same way.
        val jsonString = try {
            sharedPrefsRepository.recentLocations ?: ""
        } catch (fe: Throwable) {
            sharedPrefsRepository.recentLocations = null
            ""
        }
        // An unreadable or missing value yields an empty list, so add then starts a fresh history.
        return try {
            Json.decodeFromString(
                ListSerializer(TransitLocation.serializer()),
                jsonString
            )
        } catch (fe: Throwable) {
            emptyList()
        }
    }

    /**
     * Saves a list of [TransitLocation]s
     */
    private fun save(locations: List<TransitLocation>) {
        // The whole list is rewritten each time, replacing whatever was stored before.
        sharedPrefsRepository.recentLocations =
            Json.encodeToString(ListSerializer(TransitLocation.serializer()), locations)
        Timber.i("Saved ${locations.size} favorite locations")
    }
}
