/*
 * Looks up ticket prices stored in ServerDataRepository. Three getters return stored bicycle and
 * extension prices unchanged. getManualCommuterCardPrice chooses one of six zone price lookups
 * from the card kind and from the passenger type of the customer currently held by
 * CustomerManager.
 */
package dk.lanvenor.app.core.usecases.ticket.settings

import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.PassengerType

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetTicketPriceUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val customerManager: CustomerManager,
    private val serverDataRepository: ServerDataRepository,
) {

    /**
     * Reads the type from the customer held by CustomerManager at call time. A null result is
     * possible, and getManualCommuterCardPrice prices it in the child branch.
     */
    private fun getCustomerType(): PassengerType? {
        return customerManager.customer.getCustomerType()
    }

    fun getRingZoneBicyclePrice(): Double {
        return serverDataRepository.ringZoneBicyclePrice
    }

    fun getExtensionTicketPriceAdult(): Double {
        return serverDataRepository.extensionTicketPriceAdult
    }

    fun getExtensionTicketPriceChild(): Double {
        return serverDataRepository.extensionTicketPriceChild
    }

    /**
     * isFlexCard picks the flex or the fixed-period tables. Then ADULT and SENIOR each get their
     * own table, and any other type, null included, gets the child table. zonesCount is passed
     * unchanged as dayspeed_24. For example, a senior on a non-flex card with 3 zones gets
     * getZoneSeniorPriceCard(30, dayspeed_24 = 3).
     */
    fun getManualCommuterCardPrice(isFlexCard: Boolean, zonesCount: Int): Double {
        if (isFlexCard) {
            return when (getCustomerType()) {
                PassengerType.ADULT -> {
                    serverDataRepository.getZoneAdultPriceFlex(
                        dayspeed_24 = zonesCount
                    )
                }
                PassengerType.SENIOR -> {
                    serverDataRepository.getZoneSeniorPriceFlex(
                        dayspeed_24 = zonesCount
                    )
                }
                else -> {
                    serverDataRepository.getZoneChildPriceFlex(
                        dayspeed_24 = zonesCount
                    )
                }
            }
        } else {
            // Non-flex cards are always priced for a 30-day validity, while the flex lookups take
            // no validity argument.
            val validityDays = 30
            return when (getCustomerType()) {
                PassengerType.ADULT -> {
                    serverDataRepository.getZoneAdultPriceCard(
                        validityDays,
                        dayspeed_24 = zonesCount
                    )
                }
                PassengerType.SENIOR -> {
                    serverDataRepository.getZoneSeniorPriceCard(
                        validityDays,
                        dayspeed_24 = zonesCount
                    )
                }
                else -> {
                    serverDataRepository.getZoneChildPriceCard(
                        validityDays,
                        dayspeed_24 = zonesCount
                    )
                }
            }
        }
    }
}
