/*
 * Renders the zone-selection step of a purchase flow: an error box and an info header, then a
 * drawer anchored to the bottom of the remaining space. The screen keeps no state of its own. It
 * reads everything from FindZoneState and sends drawer clicks out through callbacks on
 * FindZoneActions. The drawer reports its own measured height back through those actions. The
 * location button and the zone picker are shown or hidden only from the warning information and
 * the zone list.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import dk.lanvenor.app.core.designsystem.components.appbutton.AppTextButton
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.modifiers.onGloballyPositionedOnResume
import dk.lanvenor.app.core.designsystem.modifiers.RippleType
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.utils.ObserveErrorsWithBox
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.main.purchase.components.InfoPurchaseIcon
import dk.lanvenor.app.features.main.purchase.findzone.zone.components.ZoneScrollPicker
import dk.lanvenor.app.features.nstack.Translation

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

@Composable
fun FindZoneMainScreen(
    state: FindZoneState,
    actions: FindZoneActions,
    viewErrors: Flow<Pair<StdError, Boolean>?>
) {
    // This runs on every composition of the screen, so the whole state is logged each time it
    // recomposes.
    Timber.d("FindZoneMainScreen $state")
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // -- Error messages
        viewErrors.ObserveErrorsWithBox()

        InfoPurchaseIcon(
            title = Translation.ticketshortcutbar.zoneLabel,
            message = Translation.ticketshortcutbar.zoneLabelInformation 
        )

        // BottomContent gets the same state and actions as this screen and adds nothing of its
        // own.
        BottomContent(actions, state)
    }
}

@Composable
private fun BottomContent(
    actions: FindZoneActions,
    state: FindZoneState
) {
    // BottomCenter alignment pins the drawer column to the bottom edge, so a taller or shorter
    // drawer grows upward rather than moving the header.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // -- Bottom
        val showZones =
            (state.zones.isNotEmpty() && FindZoneWarning.isSoftWarningOrNull(state.warningInformation))

        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Visibility comes only from the warning information, checked again on each
            // recomposition, and changes between states are animated rather than abrupt.
            AnimatedVisibility(visible= FindZoneWarning.isAllowedToShowFindMyLocation(state.warningInformation)) {
                LocationButton(onClick = actions.onFindLocationClick)
            }
            Spacer(Modifier.height(10.dp))
            // The current lifecycle owner is read here because onGloballyPositionedOnResume takes
            // it together with the callback that reports the drawer height.
            val owner = LocalLifecycleOwner.current
            // Reports the drawer's measured height whenever it is laid out
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(Color.White)
                    .onGloballyPositionedOnResume(owner, onPositioned = { coordinates ->
                        actions.onDrawerSizeHintChanged(coordinates.size.height)
                    }),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Zones show only when the list is non-empty and isSoftWarningOrNull accepts the
                // current warning. Otherwise a single 20dp spacer replaces the picker and its two
                // 12dp spacers, so the button keeps some top margin.
                if (showZones) {
                    Spacer(Modifier.height(12.dp))
                    // The selected index is selectedZonesCount minus 2, clamped at 0. For example,
                    // a count of 5 gives index 3, a count of 2 gives 0, and counts of 0 or 1 also
                    // give 0.
                    ZoneScrollPicker(
                        selectedListIndex = (state.selectedZonesCount - 2).takeIf { it >= 0 } ?: 0,
                        list = state.zones,
                        onItemClick = actions.onZoneCountClicked
                    )

                    Spacer(Modifier.height(12.dp))
                } else {
                    Spacer(Modifier.height(20.dp))
                }

                // Both the enabled flag and the loading flag come straight from state, so this
                // composable never blocks repeated presses itself.
                AppTextButton(
                    text = Translation.defaultSection.continy,
                    enabled = state.isContinueEnabled,
                    isLoading = state.isLoading,
                    icon = Icons.materialArrowRight,
                    onClick = actions.onClickContinueButton
                )


                Spacer(Modifier.height(30.dp))
            }
        }
    }
}

/**
 * The outer full-width row only centres the pill horizontally. The transparent background draws
 * nothing visible.
 */
@Composable
fun LocationButton(onClick: () -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
        .background(Color.Transparent)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Clickable comes after padding, so the click and ripple cover only the inset content, not
        // the 16dp and 4dp band that the background fills. Merged semantics make the text and icon
        // a single accessibility node.
        Row(
            modifier = Modifier.background(Theme.colors.primary, RoundedCornerShape(24.dp))
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                .clickableWithRipple(rippleType = RippleType.Bounded, onClick = onClick)
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = Translation.zonemap.findMyLocationBtn,
                color = Theme.colors.onPrimary,
                style = Theme.typography.headline1.copy(fontSize = 16.sp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // With a null content description, the icon adds nothing to the merged node, so only
            // the button text is announced.
            Icon(imageVector = Icons.materialArrowRight, contentDescription = null, tint = Theme.colors.onPrimary)
        }
    }
}
