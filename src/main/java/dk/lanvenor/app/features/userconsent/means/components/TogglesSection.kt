/*
 * Builds the means section of the consent screen as one composable. It shows a grey info block
 * with the all-selected label, then notification and email toggle rows with divider lines around
 * them. Each row's checked state comes from state.targetState, and each toggle calls the matching
 * MeansActions callback. An optional email disclaimer closes the section.
 */
package dk.lanvenor.app.features.userconsent.means.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.rejse.AppDividerLine
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.components.Disclaimer
import dk.lanvenor.app.features.userconsent.components.GreyInfoSection
import dk.lanvenor.app.features.userconsent.means.LocalMeansActions
import dk.lanvenor.app.features.userconsent.means.MeansActions
import dk.lanvenor.app.features.userconsent.means.MeansState

/**
 * With no arguments the function renders an empty MeansState and takes its actions from the
 * LocalMeansActions value at the call site.
 */
@Composable
fun TogglesSection(
    state: MeansState = MeansState(),
    actions: MeansActions = LocalMeansActions.current,
) {
    GreyInfoSection(Translation.consent.meansConsentSubtitle1, state.targetState.allSelectedLabel)
    AppDividerLine()
    MeansToggleRow(
        checked = state.targetState.isAllNotificationsSelected,
        label = Translation.consent.notificationLabel,
        icon = Icons.NotificationBell,
        onToggle = actions.onAllNotificationClicked,
    )
    AppDividerLine()
    MeansToggleRow(
        checked = state.targetState.isAllEmailSelected,
        label = Translation.consent.emailLabel,
        icon = Icons.MailEnvelope,
        onToggle = actions.onAllEmailClicked,
    )
    AppDividerLine()
    // The disclaimer and its spacers appear only when emailWarningLabel is non-null. When it is
    // null, the section ends at the last divider with no extra spacing.
    state.targetState.emailWarningLabel?.let { emailWarning ->
        Spacer(modifier = Modifier.height(10.dp))
        Disclaimer(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalContentPadding(),
            text = emailWarning,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
