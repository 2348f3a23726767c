/*
 * Renders the details part of the consent-means screen: a grey info text, a tappable row that
 * opens the details, an optional details list, then spacing and a divider. DetailsSection emits
 * these pieces without a wrapping layout, so the caller's layout arranges them. Actions come from
 * LocalMeansActions unless passed in, and the state defaults to a fresh MeansState. DetailsButton
 * receives only the navigate callback and builds the row.
 */
package dk.lanvenor.app.features.userconsent.means.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.rejse.AppDividerLine
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.components.GreyInfoSection
import dk.lanvenor.app.features.userconsent.components.OverlineText
import dk.lanvenor.app.features.userconsent.means.LocalMeansActions
import dk.lanvenor.app.features.userconsent.means.MeansActions
import dk.lanvenor.app.features.userconsent.means.MeansState

@Composable
fun DetailsSection(
    actions: MeansActions = LocalMeansActions.current,
    state: MeansState = MeansState()
) {
    GreyInfoSection(Translation.consent.meansConsentSubtitle2)

    DetailsButton(
        onClick = actions.navigateToDetails
    )

    // The list appears only when detailsListState is non-null; otherwise the spacer follows the
    // button directly.
    state.detailsListState?.let { MeansDetails(it) }

    Spacer(modifier = Modifier.height(24.dp))

    AppDividerLine()
}

@Composable
private fun DetailsButton(onClick: () -> Unit) {
    // Padding comes before clickableWithRipple, so the 20dp side margins and 24dp top stay outside
    // the touch and ripple area; merged semantics lets the texts be read out as one button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 0.dp)
            .clickableWithRipple(onClick = onClick)
            .semantics(mergeDescendants = true) { role = Role.Button },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the text column all width left after the chevron, so long text wraps
        // instead of pushing the icon out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp), // gap before the chevron
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = Translation.consent.meansDetailTitle,
                style = AppTypography.default.rejseLabel
            )

            OverlineText(
                text = Translation.consent.meansDetailText,
                color = Color(0xFF53535B)
            )
        }

        // No content description is needed, since the merged row already announces its texts with
        // the button role.
        Icon(
            imageVector = Icons.chevronRight,
            contentDescription = null,
            tint = Color(0xFF33333F)
        )
    }
}
