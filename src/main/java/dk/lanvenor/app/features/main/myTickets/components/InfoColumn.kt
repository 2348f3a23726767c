/*
 * InfoColumn draws a ticket summary as a vertical stack of up to four rows. The first row holds
 * the ticket type and an optional badge. The second holds the journey, split on "->" into origin
 * and destination text with an arrow between them. The third shows a small image beside the
 * validity text, and an underlined link row is added only when a click callback is supplied.
 * Screen readers read the journey and validity rows as one description each, and their icons are
 * given empty descriptions so they are not read separately.
 */
package dk.lanvenor.app.features.main.myTickets.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.rejseGuidePrimary
import dk.lanvenor.app.features.nstack.Translation
import androidx.compose.ui.semantics.contentDescription

/**
 * badgeText and onClick both default to null, and null leaves their parts out entirely. imageId
 * must be a drawable resource because painterResource loads it below.
 */
@Composable
fun InfoColumn(
    typeText: String,
    validityText: String,
    @DrawableRes imageId: Int,
    journeyInfoText: String,
    modifier: Modifier = Modifier,
    badgeText: String? = null,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all the width the badge does not use, so the badge keeps
            // its natural width and sits at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = typeText,
                    style = Theme.typography.headline1.copy(
                        color = Color.Black,
                        fontSize = 16.sp
                    )
                )
            }
            // Only null hides the badge, so an empty string still draws an empty tinted box.
            if (badgeText != null) {
                Column(modifier = Modifier.padding(2.dp)) {
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFDAF1DB), RoundedCornerShape(4.dp))
                            .padding(4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = badgeText,
                            color = Theme.colors.onSecondary,
                            style = Theme.typography.body.copy(
                                color = Color(0xFF33333F),
                                fontSize = 12.sp
                            ),
                        )
                    }
                }
            }
        }

        // "->" separates origin and destination; read aloud as the translated "to"
        val findDestinationTo = Translation.defaultSection.to
        val string =
            journeyInfoText.replace("->", findDestinationTo)
        // For "Aarhus->Odense", split gives ["Aarhus", "Odense"] and the spoken description
        // becomes "Aarhus", then the translated "to", then "Odense", with no spaces added by
        // replace. Text with no "->" gives a one-element list. With more than one "->", only the
        // first two parts are shown, but the description still contains every part.
        val splitString = journeyInfoText.split("->")
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {
                contentDescription = string
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both journey texts use weight(1f), so origin and destination split the remaining
            // width equally, and each is cut to one line with an ellipsis.
            if(splitString.getOrNull(0) !=null) {
                Text(
                    text = splitString.getOrNull(0) ?: "",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.overline.copy(
                        fontSize = 16.sp,
                        lineHeight = 24.sp
                    )
                )
            }
            // The arrow and destination appear only when a second part exists, so a journey
            // without "->" shows just the origin text.
            if(splitString.getOrNull(0) !=null && splitString.getOrNull(1) !=null) {
                // The empty description keeps the arrow silent, because the row's merged
                // description already says "to" in its place.
                Icon(
                    imageVector = Icons.materialArrowRight,
                    contentDescription = ""
                )
                Text(
                    text = splitString.getOrNull(1) ?: "",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.overline.copy(
                        fontSize = 16.sp,
                        lineHeight = 24.sp
                    )
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .semantics(mergeDescendants = true) {
                    // validityText is the row's description.
                    contentDescription = validityText
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The image is 16dp and has an empty description, so only validityText is spoken for
            // this row.
            Image(
                painter = painterResource(id = imageId),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = validityText,
                style = Theme.typography.body.copy(
                    fontSize = 12.sp
                )
            )
        }
        // The link row exists only when a callback is supplied, so it cannot be tapped otherwise.
        if (onClick != null) {
            // minimumInteractiveComponentSize comes first so the tappable area is at least the
            // minimum interactive size, even though the link text itself is small.
            Row(
                modifier = Modifier.minimumInteractiveComponentSize()
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .clickableWithRipple { onClick.invoke() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The link label comes from the translated myTicketsTab section. It is styled in
                // the primary colour with an underline so it reads as a link.
                Text(
                    text = Translation.myTicketsTab.subscriptionActiveLinkText,
                    style = Theme.typography.body2.copy(
                        color = rejseGuidePrimary,
                        fontSize = 16.sp,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 24.sp
                    )
                )
            }
        }
    }
}
