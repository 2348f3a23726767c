package dk.lanvenor.app.features.userconsent.details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.rejse.AppDividerLine
import dk.lanvenor.app.core.designsystem.components.rejse.AppSwitch
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.commonGrey300Color
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.components.GreyInfoSection
import dk.lanvenor.app.features.userconsent.components.OverlineText
import dk.lanvenor.app.features.userconsent.details.DetailsTargetElement

/**
 * Composable representing a list item within the consent details screen.
 *
 * Shows the name of the consent element followed by the selectable options ("means of contact")
 * available to the user, such as email and notifications. Each option can be toggled by the user.
 *
 * Behavior:
 * * Renders a row with an icon, label, and toggle switch for each option.
 * * Optionally shows a secondary line with the recipient for the email option.
 * * Hides the email option when the element has no email state.
 *
 * @param targetDetails The current consent element being configured (used for label, ID, and toggle state).
 * @param recipient An optional text string showing the email address the consent would be sent to.
 * @param onNotificationChanged Callback triggered when the notification toggle changes state.
 * @param onEmailChanged Callback triggered when the email toggle changes state.
 */
@Composable
fun DetailsListItem(
    targetDetails: DetailsTargetElement,
    recipient: String?,
    onNotificationChanged: (id: String, isChecked: Boolean) -> Unit,
    onEmailChanged: (id: String, isChecked: Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GreyInfoSection(labelText = targetDetails.name)

        // Notifications row
        MeansRow(
            label = Translation.consent.notificationLabel,
            icon = Icons.notificationBell,
            isChecked = targetDetails.isNotificationActive
        ) { checked -> onNotificationChanged(targetDetails.id, checked) }

        // A null isEmailActive means the element has no email option, so the divider and email row
        // are both left out; false still shows the row, switched off.
        targetDetails.isEmailActive?.let { checked ->
            AppDividerLine()
            MeansRow(
                label = Translation.consent.emailLabel,
                icon = Icons.mailEnvelope,
                sublabel = recipient?.let { "${Translation.consent.sendToPrefix} $it" },
                isChecked = checked
            ) { checked -> onEmailChanged(targetDetails.id, checked) }
        }
    }
}

/**
 * Helper composable for a single means of contact option.
 *
 * Displays a horizontal row composed of:
 * * An icon representing the contact type (i.e., email or notification).
 * * A primary label describing the option.
 * * An optional overline secondary label (e.g., the recipient for the email contact method).
 * * A trailing toggle switch, representing on/off state.
 *
 * @param label Main text label for the option.
 * @param icon Icon to be shown for the contact method.
 * @param sublabel Optional supporting text describing the target.
 * @param isChecked Boolean switch state (`true` = enabled, `false` = disabled).
 * @param onCheckedChange Callback invoked when the toggle state changes.
 */
@Composable
private fun MeansRow(
    label: String,
    icon: ImageVector,
    sublabel: String? = null,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalContentPadding()
            .defaultMinSize(minHeight = 64.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon gets no description because the switch already announces the label.
        Icon(imageVector = icon, contentDescription = null, tint = commonGrey300Color)
        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                style = AppTypography.default.rejseLabel,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            sublabel?.let {
                OverlineText(
                    text = it,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))

        AppSwitch(
            checked = isChecked,
            nameOfLabel = label,
            onCheckedChange = onCheckedChange
        )
    }
}
