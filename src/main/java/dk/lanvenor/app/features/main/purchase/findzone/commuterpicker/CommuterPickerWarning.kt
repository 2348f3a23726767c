package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.nstack.Translation

/**
 * Warnings of the manual commuter zone picker: too few zones to buy, or the most zones allowed.
 */
enum class CommuterPickerWarning {
    MIN_2_ZONES,
    MAX_8_ZONES;

    val viewError: StdError
        get() = StdError(message = when (this) {
            MIN_2_ZONES -> Translation.manualzonepicker.requiredExtraZoneInfoBar
            MAX_8_ZONES -> Translation.manualzonepickwarning.warningMaxZoneMessage
        })
}
