/*
 * Lists each item in a list of MeansDetailsState as a summary: its ptoName, followed by one
 * check-marked line for each contact channel that is switched on. MeansDetails walks the list in
 * order, and the private SelectedMeansRow draws each channel line with a shared icon, gap and text
 * colour.
 */
package dk.lanvenor.app.features.userconsent.means.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.commonGrey300Color
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.components.OverlineText
import dk.lanvenor.app.features.userconsent.means.MeansDetailsState

@Composable
fun MeansDetails(detailsListState: List<MeansDetailsState>) {
    // The horizontal content padding is applied once, to the outer column, so every entry shares
    // the same side insets. An empty list draws only this empty padded column.
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, modifier = Modifier.horizontalContentPadding()) {
        // The 12dp spacer comes before every entry, including the first, so there is always a gap
        // above the first name. Three entries produce three spacers.
        detailsListState.forEach { state ->
            Spacer(modifier = Modifier.height(12.dp))
            // Merge the provider name and its selected means into one accessibility node
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.semantics(true) {})
            {
                Text(state.ptoName, style = AppTypography.default.rejseLabel)
                // Notification is always listed before email. If both flags are false, only the
                // name is shown, with no channel lines under it.
                if (state.isNotificationEnabled) {
                    SelectedMeansRow(Translation.consent.notificationLabel)
                }
                if (state.isEmailEnabled) {
                    SelectedMeansRow(Translation.consent.emailLabel)
                }
            }
        }
    }
}

@Composable
private fun SelectedMeansRow(text: String) {
    Row(modifier = Modifier.padding(start = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The null content description keeps the check icon out of accessibility, so the label
        // text alone tells what is selected. Only the height is fixed at 6.5dp.
        Icon(imageVector = Icons.checkSmall, null, modifier = Modifier.height(6.5.dp), tint = commonGrey300Color)
        Spacer(modifier = Modifier.width(6.dp))
        OverlineText(text = text, color = Color(0xFF53535B))
    }
}
