/*
 * Computes a price for an inclusive date range by charging the base price once per day, then
 * formats it through getPriceString.
 */
package dk.lanvenor.app.core.usecases

import dk.lanvenor.app.core.domain.model.getPriceString

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class CalculatePriceUseCase @Inject constructor() {
    fun calculatePriceWithDayFactorAsString(startDate: LocalDate, endDate: LocalDate, priceBase: Int): String {
        return getPriceString(calculatePriceWithDayFactor(startDate, endDate, priceBase))

    }

    private fun calculatePriceWithDayFactor(startDate: LocalDate, endDate: LocalDate, priceBase: Int): Int {
        val days = ChronoUnit.DAYS.between(startDate, endDate).toInt()
        // The end day is counted too. From the 1st to the 3rd gives 2 + 1 = 3 days, so a base of
        // 50 yields 150.
        return priceBase * (days + 1)
    }
}
