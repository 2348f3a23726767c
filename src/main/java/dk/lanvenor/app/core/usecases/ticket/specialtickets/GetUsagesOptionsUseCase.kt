/*
 * Works out which usage period applies to a special ticket configuration. The initial start date
 * comes from the first supplied period, and the period for a chosen date is the first one whose
 * selectable range contains that date. Both methods emit one UseCaseResult on the injected
 * dispatcher and turn any thrown failure into Error. A ValidForFixedPeriod configuration makes
 * both emit Success(null) without reading the periods.
 */
package dk.lanvenor.app.core.usecases.ticket.specialtickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForFixedPeriod
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForSpecificTime
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForXMinutes
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidTill4AMForXDays
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidTillMidnightForXDays
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketUsagePeriod
import dk.lanvenor.app.core.utilities.AppTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.time.LocalDate
import timber.log.Timber

class GetUsagesOptionsUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun getInitStartDateFromUsage(
        config: SpecialTicketSettings,
        usagePeriod: List<SpecialTicketUsagePeriod>?
    ) = flow {
        try {
            (when (config) {
                is ValidForFixedPeriod -> null
                is ValidForSpecificTime, is ValidForXMinutes, is ValidTill4AMForXDays, is ValidTillMidnightForXDays -> {
                    // A null list raises IllegalStateException, while an empty list makes first()
                    // throw; both land in the Throwable branch and become Error.
                    usagePeriod?.first()?.startDate
                        ?: throw IllegalStateException("Not start date provided")
                }
            }).let {
                emit(UseCaseResult.Success(it))
            }
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    fun getUsageForStartDate(
        startDate: LocalDate,
        config: SpecialTicketSettings,
        usagePeriods: List<SpecialTicketUsagePeriod>?
    ) = flow {
        try {
            // find index if available
            (when (config) {
                is ValidForFixedPeriod -> null
                else -> {
                    // Null or empty periods give Success(null) rather than an error, unlike
                    // getInitStartDateFromUsage.
                    if (usagePeriods.isNullOrEmpty()) {
                        null
                    } else {
                        // A -1 index means nothing matched and becomes null, so Success(null)
                        // means no period covers startDate.
                        findIndexSelectableHours(startDate, usagePeriods)
                            .takeIf { it >= 0 }
                            ?.let { usagePeriods[it] }
                    }
                }
            }).let {
                emit(UseCaseResult.Success(it))
            }
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Index of the first usage period whose selectable range (from today or its later start date,
     * up to its end date or 60 days after the range start) contains [date], or -1.
     */
    private fun findIndexSelectableHours(
        date: LocalDate,
        list: List<SpecialTicketUsagePeriod>
    ): Int {
        // Each period maps to a range that starts at today or at its later startDate; for example,
        // with no endDate and a startDate three days ago, the range runs from today to 60 days
        // ahead.
        return list.map { usage ->

            val dateStart = AppTime.nowDateJava().let { today ->
                usage.startDate
                    .takeIf { it >= today } ?: today
            }

            // The 60-day fallback is counted from the clamped start, not from the period's own
            // startDate.
            val dateEnd = usage.endDate
                ?: dateStart.plusDays(60)

            when {
                // A period that ends before today has its start after its end and is kept as null,
                // so indices still match the input list; indexOfFirst then counts date as inside
                // when coerceIn leaves it unchanged.
                dateStart > dateEnd -> null
                else -> dateStart..dateEnd
            }
        }
            .indexOfFirst { it != null && date == date.coerceIn(it.start, it.endInclusive) }
    }
}
