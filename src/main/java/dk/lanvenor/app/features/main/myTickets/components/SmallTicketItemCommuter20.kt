/*
 * Renders a compact, clickable card for a Commuter20 ticket in the tickets list. The outer
 * composable re-reads a clock value held in remembered state, so each update to that state
 * recomposes the card and re-derives the validity type and the active-day badge. It reports
 * validity-type changes through a callback and picks the click action from whether a travel day is
 * active. The private content composable lays out an info column beside a trailing arrow image.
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
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.modifiers.RippleType
import dk.lanvenor.app.core.designsystem.modifiers.verticalContentPadding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getDayTimeoutString
import dk.lanvenor.app.core.domain.model.getJourneyInfoText
import dk.lanvenor.app.core.domain.model.getTicketName
import dk.lanvenor.app.core.domain.model.isTravelDayActive
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

/**
 * Callers receive three callbacks: activation with this ticket, plain ticket click, and a signal
 * each time the ticket's validity type differs from the last one seen.
 */
@Composable
fun SmallTicketItemCommuter20(
    ticket: Ticket,
    modifier: Modifier = Modifier,
    onActivateClick: (ticket: Ticket) -> Unit,
    onTicketClick: () -> Unit,
    onValidityTypeChanged: () -> Unit,
) {
    // Seeded with the current epoch millis; UpdateTimeEvery1Sec receives this state, and because
    // longValue is read below, each new value written to it recomposes this card.
    val timeState = remember { mutableLongStateOf(System.currentTimeMillis()) }
    UpdateTimeEvery1Sec(timeState)
    val time = timeState.longValue.toLocalDateTime()
    val dialogState = rememberAppDialogState()
    // Uses the overload without the ticking time, so the click action is chosen from that check
    // while the badge below uses the time-aware one.
    val onClick = if (ticket.isTravelDayActive()) onTicketClick else {
        { onActivateClick(ticket) }
    }

    val localValidityType = ticket.getValidityType(time)
    // The remembered value starts as the first computed type, so the callback does not fire on
    // first composition.
    val validityTypeChangedCallbackEffect = remember { mutableStateOf(localValidityType) }
    // When a recomposition yields a different type than the stored one, the callback runs once and
    // the new type is stored, so later recompositions with the same type do not call it again.
    if (localValidityType != validityTypeChangedCallbackEffect.value) {
        onValidityTypeChanged()
        validityTypeChangedCallbackEffect.value = localValidityType
    }

    AppDialog(
        dialogState,
        title = "Commuter20 already activated",
        body = "Commuter20 is already activated",
        positiveButtonText = "OK",
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .clickableWithRipple(RippleType.Bounded, onClick = onClick)
            .semantics(mergeDescendants = true) { role = Role.Button },
        contentAlignment = Alignment.TopStart,
    ) {
        val isTravelDayActive = ticket.isTravelDayActive(time)
        val ticketName = ticket.getTicketName(useSpecialTicketName = false)
        val journeyInfoText = ticket.getJourneyInfoText()
        // Each "[count]" becomes remainingTravelDays, e.g. 12 gives "12", and each "[duration]"
        // becomes the day-timeout string; a template without a placeholder passes through
        // unchanged.
        val validityText = Translation
            .ticketshortcutbar
            .commuter20Validity
            .replace("[count]", ticket.remainingTravelDays.toString())
            .replace("[duration]", ticket.getDayTimeoutString())

        // The pending-status dot is passed whatever the ticket's state.
        Commuter20ItemContent(
            isTravelDayActive = isTravelDayActive,
            ticketName = ticketName,
            validityText = validityText,
            journeyInfoText = journeyInfoText,
            dotIconResId = R.drawable.ellipse_status_pending,
        )
    }
}

/**
 * Pure layout: all text and the icon arrive already computed from the caller.
 */
@Composable
private fun Commuter20ItemContent(
    isTravelDayActive: Boolean,
    ticketName: String,
    validityText: String,
    journeyInfoText: String,
    dotIconResId: Int,
) {
    Box(
        modifier = Modifier
            .verticalContentPadding()
            .fillMaxWidth()
            .horizontalContentPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the column the width left after the arrow, and the badge is shown
            // only while a travel day is active.
            InfoColumn(
                typeText = ticketName,
                validityText = validityText,
                imageId = dotIconResId,
                journeyInfoText = journeyInfoText,
                modifier = Modifier.weight(1f),
                badgeText = if (isTravelDayActive) Translation.myTicketsTab.activated else null,
            )
            // The parent Box merges descendants into one button node, so this image adds no text
            // of its own.
            Image(
                painterResource(R.drawable.ic_ticket_arrow_blue),
                contentDescription = "",
            )
        }
    }
}
