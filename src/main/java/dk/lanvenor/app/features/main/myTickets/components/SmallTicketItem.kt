/*
 * Renders a compact, clickable ticket card whose validity status is recomputed from a ticking
 * clock. SmallTicketItem holds a time state, derives the ticket's validity type from it on each
 * recomposition, and calls onValidityTypeChanged when that type differs from the last one seen. It
 * then hands the name, validity text, status drawable and journey text to NormalTicketItemContent,
 * which lays them out in a row beside an arrow icon.
 */
package dk.lanvenor.app.features.main.myTickets.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.modifiers.verticalContentPadding
import dk.lanvenor.app.core.designsystem.modifiers.RippleType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getJourneyInfoText
import dk.lanvenor.app.core.domain.model.getTicketName
import dk.lanvenor.app.core.domain.model.getValidityDrawableIdForStatus
import dk.lanvenor.app.core.domain.model.getValidityText
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

@Composable
fun SmallTicketItem(
    ticket: Ticket,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onValidityTypeChanged: () -> Unit,
    onSubscriptionClick: (() -> Unit)? = null
) {
    // Refreshed every second so the validity type is re-evaluated over time
    val time = remember { mutableLongStateOf(System.currentTimeMillis()) }
    UpdateTimeEvery1Sec(currentTime = time)
    val validityType = ticket.getValidityType(time.longValue.toLocalDateTime())
    // Seeded with the first computed type and kept across recompositions, so the callback does not
    // fire on initial composition; only a later change as time passes triggers it.
    val validityTypeRef = remember { mutableStateOf(validityType) }
    if (validityType != validityTypeRef.value) {
        onValidityTypeChanged()
        // Storing the new type makes the callback fire once per transition, not on every
        // recomposition after it.
        validityTypeRef.value = validityType
    }

    // Shadows the parameter so the caller's modifier comes first and the fill, ripple click and
    // semantics follow; mergeDescendants lets accessibility services announce the whole card as
    // one button.
    val modifier = modifier
        .fillMaxSize()
        .clickableWithRipple(rippleType = RippleType.Bounded, onClick = onClick)
        .semantics(mergeDescendants = true) { role = Role.Button }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        NormalTicketItemContent(
            ticketName = ticket.getTicketName(false),
            validityText = ticket.getValidityText(validityType),
            validityDrawableId = ticket.getValidityDrawableIdForStatus(),
            journeyInfoText = ticket.getJourneyInfoText(),
            onInfoClick = onSubscriptionClick
        )
    }
}

/**
 * Receives already-resolved strings and a drawable id, so it does no time or ticket logic itself.
 */
@Composable
private fun NormalTicketItemContent(
    ticketName: String,
    validityText: String,
    validityDrawableId: Int,
    journeyInfoText: String,
    onInfoClick: (() -> Unit)? = null
) {

    Row(
        modifier = Modifier
            .verticalContentPadding()
            .fillMaxWidth()
            .horizontalContentPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all width left over by the arrow image; the subscription
        // badge appears only when an info click handler was supplied.
        InfoColumn(
            typeText = ticketName,
            validityText = validityText,
            imageId = validityDrawableId,
            journeyInfoText = journeyInfoText,
            modifier = Modifier.weight(1f),
            badgeText = if (onInfoClick != null) Translation.myTicketsTab.subscriptionActiveLabel else null,
            onClick = onInfoClick
        )
        Image(
            painter = painterResource(R.drawable.ic_ticket_arrow_blue),
            contentDescription = ""
        )
    }
}
