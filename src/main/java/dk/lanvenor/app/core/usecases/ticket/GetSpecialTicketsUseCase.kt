/*
 * Loads the special ticket products with their filters and, when zones are given, the neighbours
 * of those zones. Both results are delivered together as one Success in a cold flow that runs on
 * the injected dispatcher, and any failure is emitted as an Error instead of being thrown to the
 * collector.
 */
package dk.lanvenor.app.core.usecases.ticket

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.toError
import dk.lanvenor.app.core.data.repositories.RouteRepository
import dk.lanvenor.app.core.data.repositories.SpecialTicketRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProductsAndFilters
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSpecialTicketsUseCase @Inject constructor(
    private val specialTicketRepository: SpecialTicketRepository,
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun getSpecialTickets(
        zones: List<Int>? = null,
        amount: Int = 2
    ): Flow<UseCaseResult<Pair<SpecialTicketProductsAndFilters, List<Int>>>> = flow {
        try {
            val ticketsFilters = specialTicketRepository.getSpecialTicketWithFilters()
            // A null zones list skips the route lookup and yields an empty list. amount is passed
            // to getZoneNeighbours unchanged.
            val zoneNeighbours = zones?.let { routeRepository.getZoneNeighbours(zones, amount) } ?: listOf()

            emit(UseCaseResult.Success(
                data = Pair(ticketsFilters, zoneNeighbours)
            ))
        } catch (error: ErrorModel) {
            // ErrorModel failures pass through as they are, while any other Throwable is converted
            // with toError.
            emit(UseCaseResult.Error(error = error))
        } catch (error: Throwable) {
            emit(UseCaseResult.Error(error = error.toError()))
        }
    }.flowOn(coroutineDispatcher)

}
