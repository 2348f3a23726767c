/*
 * Draws the commuter type selection screen as a column: a header with back, the choice cards,
 * validity text and a footer button pinned to the bottom. It keeps no state of its own. Every
 * value comes from CommuterTypeState and every tap goes to CommuterTypeActions. A new selection
 * therefore only shows once the caller passes in a new state.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.bottomlayout.FooterWithButton
import dk.lanvenor.app.core.designsystem.components.rejse.AppValidityText
import dk.lanvenor.app.core.designsystem.components.toplayout.HeaderWithBack
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.components.CommuterTypeChoices
import dk.lanvenor.app.features.nstack.Translation

import timber.log.Timber

@Composable
fun CommuterTypeMainScreen(
    state: CommuterTypeState,
    actions: CommuterTypeActions,
) {
    // Logs the whole state each time this function recomposes.
    Timber.d("CommuterTypeMainScreen $state")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderWithBack(
            headerTitle = Translation.commuterTypeSelector.title,
            onBackClick = actions.onBackClick
        )

        // The Commuter 20 card is offered only when isCommuter20Allowed is true. Prices come per
        // type from commuterPriceByType, which defaults to empty and allows null values.
        CommuterTypeChoices(
            showCommuter20 = state.isCommuter20Allowed,
            selectedOption = state.selectedOption,
            onOptionSelected = actions.onCommuterTypeSelected,
            commuterPriceByType = state.commuterPriceByType
        )

        // COMMUTER20 gets its own validity text. Any other selected option, including the default
        // COMMUTER, gets the generic text.
        AppValidityText(
            validityText = if (state.selectedOption == CommuterTypeFlowType.COMMUTER20) Translation.validity.commute20
            else Translation.validity.commuterGeneric
        )

        // Spacer to push footer to bottom
        Spacer(modifier = Modifier.weight(1f))

        // With a manualPickerPrice set, the button reads the "from" label followed by the
        // formatted price. With null, it falls back to the plain continue label.
        val footerText = state.manualPickerPrice?.let { price: Double ->
            "${Translation.defaultSection.from} ${getPriceString(price)}"
        } ?: Translation.defaultSection.continy

        FooterWithButton(
            onClick = actions.onContinueClick,
            buttonText = footerText
        )
    }
}
