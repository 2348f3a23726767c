/*
 * Gives the add-on zone screen its navigation arguments, the adult and child extension ticket
 * prices, and the zone's display name. The arguments are parsed once from the SavedStateHandle and
 * copied into public fields during construction, and the prices are read once at the same time.
 * The zone name starts empty and is filled in asynchronously after the zone lookup succeeds.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.longName
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.usecases.map.GetZoneUseCase
import dk.lanvenor.app.core.usecases.ticket.settings.GetTicketPriceUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

class AddonZoneConfigViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getTicketPriceUseCase: GetTicketPriceUseCase,
    private val getZoneUseCase: GetZoneUseCase,
) : BaseViewModel() {

    /**
     * The property initializers below read args during construction. As a result, a missing
     * fareset or zoneId throws IllegalArgumentException as soon as the ViewModel is created.
     */
    private val args: AddonZoneConfigFragmentArgs by lazy {
        AddonZoneConfigFragmentArgs.fromSavedStateHandle(savedStateHandle)
    }

    /**
     * Stays empty until the lookup succeeds, and stays empty if it fails, because only success
     * writes to it.
     */
    private val _zoneName = MutableStateFlow("")
    val zoneName: StateFlow<String> = _zoneName

    val fareset: Fareset = args.fareset
    val adultPrice: Double = getTicketPriceUseCase.getExtensionTicketPriceAdult()
    val childPrice: Double = getTicketPriceUseCase.getExtensionTicketPriceChild()
    val ticketConfig: TicketConfig? = args.ticketConfig
    val zoneId: Int = args.zoneId

    /**
     * This block must stay after the property declarations. Kotlin runs initializers in source
     * order, so moving it above _zoneName would write to a field that is not yet set.
     */
    init {
        updateZoneName(args.zoneId)
    }

    private fun updateZoneName(zoneId: Int) {
        // The flow is collected in viewModelScope, so collection stops when the ViewModel is
        // cleared. Each successful emission overwrites the displayed name.
        getZoneUseCase.getZoneById(zoneId)
            .onSuccess { zone ->
                _zoneName.value = zone.longName
            }
            .launchIn(viewModelScope)
    }
}
