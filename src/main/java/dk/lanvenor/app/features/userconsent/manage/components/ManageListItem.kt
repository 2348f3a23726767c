/*
 * Lays out one consent entry as a row: a checkbox on the left, and a column on the right with the
 * name, an optional short name and an optional link. The checkbox reports its new value through
 * onSwitchClicked. The link hands its full text to onLinkClicked, because LinkWithArrow only
 * shortens what it shows. The item keeps no state of its own, and the caller supplies checked.
 */
package dk.lanvenor.app.features.userconsent.manage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.components.rejse.AppCheckbox
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography
import dk.lanvenor.app.features.userconsent.components.OverlineText

@Composable
fun ManageListItem(
    name: String,
    shortName: String,
    linkText: String?,
    checked: Boolean,
    onSwitchClicked: (Boolean) -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Top),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppCheckbox(
                checked = checked,
                onCheckedChange = onSwitchClicked,
            )
        }
        // The 14dp top padding moves the text block down from the row's top edge. Merging
        // descendants makes accessibility services treat the name, short name and link as one
        // element.
        Column(
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .padding(top = 14.dp)
                .semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = name,
                style = AppTypography.default.rejseLabel,
            )
            Spacer(Modifier.height(2.dp))
            // An empty short name skips the overline. The spacers around it still apply, leaving
            // 12dp between the name and the link.
            if (shortName.isNotEmpty()) {
                OverlineText(shortName, fontSize = 12.sp, color = Color(0xFF53535B))
            }
            Spacer(modifier = Modifier.height(height = 10.dp))
            // A null link draws nothing, but the 10dp spacer above is still added.
            linkText?.also { link ->
                LinkWithArrow(
                    linkText = link,
                    onLinkClicked = {
                        onLinkClicked(link)
                    }
                )
            }
        }
    }
}
