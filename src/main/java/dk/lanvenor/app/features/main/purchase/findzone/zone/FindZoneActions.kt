/*
 * Bundles the zone screen's five UI callbacks into one stable object that can be passed down the
 * tree.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.compose.runtime.Stable

@Stable
data class FindZoneActions(
    val onClickContinueButton: () -> Unit,
    val onDrawerSizeHintChanged: (Int) -> Unit,
    val onZoneCountClicked: (Int) -> Unit,
    val onTabToggled: (Boolean) -> Unit,
    val onFindLocationClick: () -> Unit
)
