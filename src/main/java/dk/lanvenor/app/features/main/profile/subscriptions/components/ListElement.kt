/*
 * Renders one subscription row: a label with the zone count, an optional "renewed in" countdown
 * and a cancel button, followed by a divider. The countdown comes from
 * getDayHourMinSecTimeoutString, which hides the line once validTo has passed and hands the
 * arithmetic to formatDuration. Since currentTime is a parameter, the countdown changes only when
 * the caller recomposes the row with a new time.
 */
package dk.lanvenor.app.features.main.profile.subscriptions.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.components.appbutton.AppTextButton
import dk.lanvenor.app.core.designsystem.components.rejse.AppDividerLine
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography
import dk.lanvenor.app.core.domain.CardSubscription
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun ListElement(
    modifier: Modifier = Modifier,
    currentTime: Long,
    item: CardSubscription,
    onRemoveSubscription: (id: String) -> Unit
) {
    Row(
        modifier = modifier
            .padding(
                vertical = 11.dp,
                horizontal = 0.dp
            )
            .heightIn(
                min = 64.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {

                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The singular zone word is used only when amountOfZones is exactly 1, so 0 and 3 both
            // take the plural form.
            Text(
                text = "${Translation.ticketdescription.commuterCard} • ${item.ticket.amountOfZones} ${if (item.ticket.amountOfZones == 1) Translation.ticketdescription.zone else Translation.ticketdescription.zones}",
                style = AppTypography.default.rejseLabel
            )

            // validTo is converted to milliseconds so that it can be subtracted from currentTime,
            // which must be on the same millisecond clock.
            val renewInString =
                getDayHourMinSecTimeoutString(currentTime, item.validTo.toMilliseconds())
            // A null result means no time remains, and then the renewal line is left out.
            renewInString?.let {
                Text(
                    text = "${Translation.cardSubscription.renewedIn} $it",
                    style = AppTypography.default.rejseDescription.copy(
                        color = Color(
                            0xFF53535B
                        )
                    )
                )
            }
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the subscription id is passed on, and the actual removal is up to the caller.
            AppTextButton(
                Translation.cardSubscription.subscriptionPageCancelButton,
                type = AppButtonType.Narrow,
                onClick = {
                    onRemoveSubscription(item.id)
                })
        }
    }
    AppDividerLine()
}

/**
 * Returns null when diff is zero or negative, and any exception thrown while formatting becomes
 * the error title text instead of propagating.
 */
fun getDayHourMinSecTimeoutString(currentTime: Long, validToMillis: Long): String? {
    val diff = validToMillis - currentTime
    if (diff <= 0) return null
    return try {
        formatDuration(diff)
    } catch (e: Throwable) {
        Translation.error.errorTitle
    }
}

// Formats a duration as days, hours and minutes, leaving out leading zero parts
private fun formatDuration(
    millis: Long,
): String {
    // Integer division drops leftover seconds. For example, 90,061,000 ms gives 90,061 s, which is
    // 1 day, 1 hour and 1 minute.
    val totalSeconds = millis / 1000

    val days = totalSeconds / (24 * 60 * 60)
    val hours = (totalSeconds % (24 * 60 * 60)) / (60 * 60)
    val minutes = (totalSeconds % (60 * 60)) / 60

    val daysString = if (days > 0) "$days${Translation.time.day} " else ""
    // Once a larger unit is shown, smaller units are shown too even when they are zero. A
    // remaining time under one minute gives an empty string, not null.
    val hoursString = if (hours > 0 || days > 0) "$hours${Translation.time.hour} " else ""
    val minutesString = if (minutes > 0 || days > 0 || hours > 0) "$minutes${Translation.time.minute} " else ""

    // Each part ends with a space, so a non-empty result keeps a trailing space.
    return daysString + hoursString + minutesString
}
