/*
 * Adds two kinds of item to a lazy list: an empty-orders message that animates in and out, and a
 * header text in a resizable headline style.
 */
package dk.lanvenor.app.features.main.myTickets.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import dk.lanvenor.app.core.designsystem.modifiers.verticalContentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme

internal fun LazyListScope.emptyOrders(header: String, visible: Boolean) {
    // The item stays in the list even while hidden, so AnimatedVisibility can animate it instead
    // of the item appearing or vanishing.
    item(key = "emptyOrders") {
        AnimatedVisibility(visible = visible) {
            NoOrdersItem(header)
        }
    }
}

internal fun LazyListScope.header(headerText: String, fontSize: TextUnit) {
    // The key is built from the text's hash, so headers with different text normally get different
    // item keys.
    item(key = "header+${headerText.hashCode()}") {
        val style: TextStyle = Theme.typography.headline1.copy(fontSize = fontSize)
        Text(
            text = headerText,
            modifier = Modifier.verticalContentPadding(),
            style = style
        )
    }
}
