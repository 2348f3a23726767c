/*
 * Builds cold flows that load an order's journey details from the ticket repository, keep them in
 * a journey-details cache, and report the outcome as a UseCaseResult. fetchJourneyDetails goes to
 * the repository on every collection and overwrites the cache entry. getOrderJourney reads the
 * cache first and fetches only on a miss. Both run on the injected dispatcher and emit caught
 * errors as UseCaseResult.Error.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.RepositoryException
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.data.repositories.tweaked.OrderJourneyDetailsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetOrderJourneyUseCase @Inject constructor(
    private val ticketRepository: TicketRepository,
    private val journeyDetailsCache: OrderJourneyDetailsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Fetches all journey details from api, and saves them in the cache.
     */
    fun fetchJourneyDetails(orderId: String) = flow {
        try {
            with(ticketRepository) {
                val details = getOrderJourneyDetails(orderId)
                // The flow emits Success with Unit and no payload; callers read the details later
                // through getOrderJourney.
                journeyDetailsCache.save(orderId, details)
                emit(UseCaseResult.Success(Unit))
            }
        } catch (errorModel: ErrorModel) {
            // ErrorModel is caught first so it is passed on unchanged; any other throwable is
            // converted with toError.
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Get the journeydetails, will return cache if any, otherwise it will load extensive data
     */
    fun getOrderJourney(orderId: String) = flow {
        try {
            with(ticketRepository) {
                // A RepositoryException from the cache read is logged and treated as a miss, so
                // the code fetches from the repository instead of emitting an error.
                val cachedDetails = try {
                    journeyDetailsCache.load(orderId)
                } catch (e: RepositoryException) {
                    Timber.w(e)
                    null
                }
                // An entry with an empty waypoints list also counts as a miss: an entry with 0
                // waypoints is fetched again and overwritten.
                var details = if (cachedDetails != null && cachedDetails.waypoints.isNotEmpty()) {
                    // return existing cached value.
                    Timber.d("Loaded $cachedDetails")
                    cachedDetails
                } else {
                    Timber.i("No journey detail in cache, retrieve it normally")
                    var fetchedDetail = getOrderJourneyDetails(orderId)
                    journeyDetailsCache.save(orderId, fetchedDetail)
                    // orderId is assigned only on freshly fetched details; cached details are
                    // returned as loaded.
                    fetchedDetail.orderId = orderId
                    fetchedDetail
                }
                emit(UseCaseResult.Success(details))
            }
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)

}
