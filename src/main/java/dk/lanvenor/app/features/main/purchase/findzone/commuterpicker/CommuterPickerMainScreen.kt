/*
 * Shows the commuter picker screen as a top column with observed errors and an info icon, plus a
 * footer holding the continue button. Everything shown comes from the passed state. Button clicks
 * and the footer's measured height go back through the actions object.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner

import dk.lanvenor.app.core.designsystem.components.bottomlayout.FooterWithButton
import dk.lanvenor.app.core.designsystem.modifiers.onGloballyPositionedOnResume
import dk.lanvenor.app.core.designsystem.utils.ObserveErrorsWithBox
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.features.main.purchase.components.InfoPurchaseIcon
import dk.lanvenor.app.features.nstack.Translation

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

@Composable
internal fun CommuterPickerMainScreen(
    state: CommuterPickerState,
    actions: CommuterPickerActions,
    viewErrors: Flow<Pair<StdError, Boolean>?>,
) {
    Timber.d("CommuterPickerMainScreen $state")
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        viewErrors.ObserveErrorsWithBox()
        InfoPurchaseIcon(
            title = Translation.ticketshortcutbar.cardLabel,
            message = Translation.ticketshortcutbar.cardLabelInformation
        )
    }

    // The footer is emitted beside the top column rather than inside it, so its Box can fill the
    // parent's space and align to the bottom.
    BottomContent(actions, state)
}

@Composable
private fun BottomContent(actions: CommuterPickerActions, state: CommuterPickerState) {
    // Filling the size and aligning to BottomCenter keeps the footer column at the bottom edge,
    // however tall the content above is.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth()
                .onGloballyPositionedOnResume(lifecycleOwner = LocalLifecycleOwner.current) {
                    // Passes the footer column's measured height in pixels to the actions, so the
                    // caller can size its drawer to match.
                    actions.onDrawerSizeHintChanged(it.size.height)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With price 49.0 the label is the "from" translation followed by
            // getPriceString(49.0). With a null price it falls back to the plain continue
            // translation.
            val continueButtonLabel = state.price?.let { price ->
                "${Translation.defaultSection.from} ${getPriceString(price)}"
            } ?: Translation.defaultSection.continy
            FooterWithButton(
                onClick = actions.onClickContinueButton,
                loading = state.isLoading,
                buttonText = continueButtonLabel,
                enabled = state.isContinueEnabled
            )
        }
    }

}
