/*
 * Renders a radio-button list for choosing a commuter card type. The ordinary commuter card always
 * comes first, and the 20-card variant is added second only when showCommuter20 is true. Each row
 * shows a translated title and subtitle, plus a right-aligned price when the map holds a non-null
 * price for that type. The component keeps no selection state: the caller passes selectedOption in
 * and gets taps back through onOptionSelected.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeFlowType
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun CommuterTypeChoices(
    showCommuter20: Boolean,
    selectedOption: CommuterTypeFlowType,
    onOptionSelected: (CommuterTypeFlowType) -> Unit,
    commuterPriceByType: Map<CommuterTypeFlowType, Double?>
) {
    // listOfNotNull drops the null second entry, so options has one element when showCommuter20 is
    // false and two when it is true. A type missing from commuterPriceByType reads as a null
    // price.
    val options = listOfNotNull(
        Triple(
            Translation.commuterTypeSelector.commuterCard,
            Translation.commuterTypeSelector.commuterCardSubHeader,
            commuterPriceByType[CommuterTypeFlowType.COMMUTER]
        ),
        if (showCommuter20) {
            Triple(
                Translation.commuterTypeSelector.commuter20card,
                Translation.commuterTypeSelector.commuter20SubHeader,
                commuterPriceByType[CommuterTypeFlowType.COMMUTER20]
            )
        } else null
    )

    // Turns the selected type into a row position, which must match the order in which options
    // were built.
    val selectedHotelIndex = when (selectedOption) {
        CommuterTypeFlowType.COMMUTER -> 0
        CommuterTypeFlowType.COMMUTER20 -> 1
    }

    // Reverses the mapping above: 0 gives COMMUTER and any other index gives COMMUTER20, so
    // tapping row 1 reports COMMUTER20.
    fun indexToHotelOption(index: Int): CommuterTypeFlowType = when (index) {
        0 -> CommuterTypeFlowType.COMMUTER
        else -> CommuterTypeFlowType.COMMUTER20
    }

    Column(modifier = Modifier.padding(8.dp)) {
        options.forEachIndexed { index, (title, subtitle, price) ->
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The colours are passed by position, selected colour first and then unselected
                // colour.
                RadioButton(
                    selected = index == selectedHotelIndex,
                    onClick = { onOptionSelected(indexToHotelOption(index)) },
                    colors = RadioButtonDefaults.colors(
                        Theme.colors.primary,
                        Theme.typography.caption.color
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Weights 4 and 2 give the text two thirds of the leftover row width and the price
                // one third. With no price, this column takes all of it.
                Column(modifier = Modifier.weight(4f)) {
                    Text(
                        text = title!!,
                        style = Theme.typography.headline1.copy(fontSize = 16.sp)
                    )
                    Text(
                        text = subtitle!!,
                        style = Theme.typography.overline.copy(fontSize = 12.sp)
                    )
                }

                // No price column is drawn when the price is null.
                if (price != null) {
                    Column(modifier = Modifier.weight(2f)) {
                        val priceString = getPriceString(price.toDouble())
                        Text(
                            text = priceString,
                            modifier = Modifier
                                .fillMaxWidth(),
                            textAlign = TextAlign.End,
                            style = Theme.typography.body2.copy(fontSize = 16.sp),

                        )
                    }
                }
            }
            // A divider follows every row, including the last.
            Divider()
        }
    }
}
