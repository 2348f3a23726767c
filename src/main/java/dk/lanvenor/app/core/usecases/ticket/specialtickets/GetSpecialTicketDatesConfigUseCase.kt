/*
 * Derives a single SpecialTicketSettings variant from a product's validity period and emits it
 * once through a Flow on the injected dispatcher. The fields are tested in a fixed precedence, and
 * the first match wins. When no field combination fits, an exception is raised inside the flow and
 * emitted as an Error result instead.
 */
package dk.lanvenor.app.core.usecases.ticket.specialtickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForFixedPeriod
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForSpecificTime
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidForXMinutes
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidTill4AMForXDays
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings.ValidTillMidnightForXDays

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class GetSpecialTicketDatesConfigUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    fun getSpecialTicketConfig(sTicket: SpecialTicketProduct): Flow<UseCaseResult<SpecialTicketSettings>> = flow {
        try {
            val config = sTicket.validityPeriod.run {
                // The precedence is minutes first, then a complete start and end date-time pair,
                // then ticketDays, then days, and last a start and end time pair. A period that
                // has both minutes and days therefore becomes ValidForXMinutes.
                when {
                    (minutes != null) -> ValidForXMinutes(minutes)
                    (startDateTime != null && endDateTime != null) -> ValidForFixedPeriod(
                        startDateTime.toLocalDateTime(),
                        endDateTime.toLocalDateTime(),
                    )
                    (ticketDays != null) -> ValidTill4AMForXDays(ticketDays.toInt() - 1)
                    (days != null) -> ValidTillMidnightForXDays(days.toInt() - 1)
                    else -> {
                        // If only one of startTime and endTime is set, the result is the same as
                        // having neither. error() throws IllegalStateException, which the
                        // Throwable branch below emits as an Error.
                        if (startTime == null || endTime == null) {
                            error("No config detected")
                        } else {
                            ValidForSpecificTime(startTime, endTime)
                        }
                    }
                }
            }
            this.emit(UseCaseResult.Success(config))
        } catch (model: ErrorModel) {
            // The ErrorModel branch sits before the Throwable branch so that an ErrorModel is
            // emitted as it is instead of being converted through toError.
            Timber.w("Usecase errorModel: $model")
            this.emit(UseCaseResult.Error(model))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            this.emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
