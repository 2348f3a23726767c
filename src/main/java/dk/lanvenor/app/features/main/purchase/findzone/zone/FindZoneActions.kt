package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.compose.runtime.Stable

@Stable
data class FindZoneActions(
    val onClickContinueButton: () -> Unit,
    val onDrawerSizeHintChanged: (Any?) -> Unit,
    val onZoneCountClicked: (Any?) -> Unit,
    val onTabToggled: (Any?) -> Unit,
    val onFindLocationClick: () -> Unit
)
