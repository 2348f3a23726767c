/*
 * Reads only the repository's cached orders, keeps orders whose first ticket is a commuter ticket,
 * flattens them into single tickets and keeps those valid now, not yet valid, or on an active
 * travel day.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.isCommuter
import dk.lanvenor.app.core.domain.model.isTravelDayActive
import dk.lanvenor.app.core.domain.model.isValidOrNotYetValid
import javax.inject.Inject

class GetActiveAndFutureCommuterCardsUseCase @Inject constructor(private val myOrdersRepository: MyOrdersRepository) {


    operator fun invoke(): List<Ticket> {
        return myOrdersRepository.getCachedOrders()
            .asSequence()
            .filter {
                // An order with no tickets gives null here and is dropped.
                it.tickets.firstOrNull()?.isCommuter() == true
            }
            .flatMap { it.tickets }
            .filter {
                it.isValidOrNotYetValid() || it.isTravelDayActive()
            }
            .toList()
    }
}
