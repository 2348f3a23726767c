/*
 * Immutable snapshot of the zone screen that the coordinator's combined flow builds. Its defaults
 * describe an idle screen with two zones selected.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.compose.runtime.Stable

@Stable
data class FindZoneState(
    val isContinueEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val selectedZonesCount: Int = 2,
    val warningInformation: FindZoneWarning? = null,
    val zones: List<Int> = emptyList(),
)
