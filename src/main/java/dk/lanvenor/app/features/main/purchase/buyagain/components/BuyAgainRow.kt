/*
 * Builds a tappable list row for buying a ticket again. The row shows the ticket type, a journey
 * line split on "->" into origin and destination with an arrow icon between them, and passenger
 * info. A short translated label and a chevron sit beside that text. BuyAgainRow splits the width
 * between two weighted columns, filling the left one with TextColumn and the right one with
 * TextIconColumn, and passes taps to onClick. Semantics merge the row's descendants into one
 * accessibility node.
 */
package dk.lanvenor.app.features.main.purchase.buyagain.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.RippleType
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.modifiers.makeSilentForTalkBack
import dk.lanvenor.app.core.designsystem.modifiers.verticalContentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun BuyAgainRow(
    ticketType: String,
    journeyInfoText: String,
    passengerInfoText: String,
    onClick: () -> Unit,
) {
    // The whole row is the click target, and the ripple is bounded to its size.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickableWithRipple(rippleType = RippleType.Bounded, onClick = onClick)
            .horizontalContentPadding()
            .verticalContentPadding()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {


        // The weights 3f and 1f split the width left over after the chevron, so 300dp left over
        // gives 225dp for the text and 75dp for the label.
        Column(
            modifier = Modifier.weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextColumn(
                ticketType,
                journeyInfoText,
                passengerInfoText
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextIconColumn()
        }
        // The chevron has an empty description, so it adds no words to the merged spoken text.
        Icon(imageVector = Icons.chevronRight, contentDescription = "")
    }
}

@Composable
private fun TextColumn(ticketType: String, journeyInfoText: String, passengerInfoText: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = ticketType,
            style = Theme.typography.headline1.copy(color = Color.Black, fontSize = 16.sp),
        )
        // The spoken text swaps every "->" for the translated word, so "A->B" is read as A, then
        // that word, then B.
        val contentDescription = journeyInfoText.replace("->", Translation.defaultSection.to)
        Row(
            modifier = Modifier.semantics(true) { this.contentDescription = contentDescription },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // split returns the whole text as one element when "->" is absent, and "A->B->C"
            // yields three parts of which only the first two are drawn.
            val split = journeyInfoText.split("->")
            // The first element always exists after split. It is capped at 200dp and ellipsized so
            // the destination keeps some room.
            split.getOrNull(0)?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .widthIn(max = 200.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.overline.copy(fontSize = 16.sp, lineHeight = 24.sp),
                )
            }

            val first = split.getOrNull(0)
            val second = split.getOrNull(1)
            // The arrow and destination appear only when the text held "->". An input such as
            // "A->" still shows the arrow, followed by an empty destination.
            if (first != null && second != null) {
                Icon(imageVector = Icons.materialArrowRight, contentDescription = "")

                Text(
                    text = second,
                    modifier = Modifier.padding(end = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.overline.copy(fontSize = 16.sp, lineHeight = 24.sp),
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = passengerInfoText,
            style = Theme.typography.overline.copy(fontSize = 12.sp, lineHeight = 18.sp),
        )
    }
}

/**
 * Draws the translated buy-again label on one line and ellipsizes it to fit the narrow right
 * column.
 */
@Composable
private fun TextIconColumn() {
    Text(
        text = Translation.buyTicketTab.buyAgainTab,
        modifier = Modifier.makeSilentForTalkBack(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Theme.typography.headline3.copy(fontSize = 12.sp, lineHeight = 15.sp, color = Color.Black)
    )
}
