/*
 * Shows a single-line underlined link with a decorative arrow icon before it. The link text is
 * shortened for display, but the click handler is passed through unchanged.
 */
package dk.lanvenor.app.features.userconsent.manage.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography

@Composable
fun LinkWithArrow(linkText: String, onLinkClicked: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description, so screen readers skip it and read only the link
        // text.
        Icon(
            imageVector = Icons.materialArrowRight,
            contentDescription = null,
        )
        Spacer(Modifier.width(4.dp))
        // Only the text is clickable, not the arrow. Shortened text that is still too long is cut
        // with an ellipsis on its one line.
        Text(
            text = linkText.truncateUrl(),
            modifier = Modifier
                .clickable(
                    onClick = onLinkClicked,
                ),
            style = AppTypography.default.overline.copy(
                fontSize = 16.sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 24.sp,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

// Shortens a URL with more than two path segments to "first/../last".
private fun String.truncateUrl(): String {
    return trim().let {
        it.trimEnd('/').removePrefix("https://").removePrefix("www.").split("/")
    }.let {
        if (it.size > 2) {
            "${it.first()}/../${it.last()}"
        } else this
    }
}
