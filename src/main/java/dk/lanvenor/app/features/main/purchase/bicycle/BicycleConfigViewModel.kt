/*
 * Exposes the bicycle price and the ticket config handed to the bicycle config screen; the config
 * is parsed from saved state once, on first read, while the price is asked of the use case on
 * every read.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import androidx.lifecycle.SavedStateHandle
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.usecases.ticket.settings.GetTicketPriceUseCase
import javax.inject.Inject

class BicycleConfigViewModel @Inject constructor(
    private val priceUseCase: GetTicketPriceUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    private val args : BicycleConfigFragmentArgs by lazy {
        BicycleConfigFragmentArgs.fromSavedStateHandle(savedStateHandle)
    }

    val bicyclePrice: Double
        get() = priceUseCase.getRingZoneBicyclePrice()

    val ticketConfig: TicketConfig?
        get() = args.ticketConfig
}
