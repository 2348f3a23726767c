/*
 * Draws the consent flow's information step: a padded column holding a back button, a centred
 * title and a body paragraph, with a continue button after it. Its callbacks come from
 * ManageConsentActions through `with`, so navigateBack and infoHasBeenRead are that object's
 * properties.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.components.appbutton.AppBackButton
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.components.BodyParagraph
import dk.lanvenor.app.features.userconsent.components.BottomButtons
import dk.lanvenor.app.features.userconsent.components.MainTitle

@Composable
internal fun ManageConsentInfoScreen(actions: ManageConsentActions) = with(actions) {
    Column(
        modifier = Modifier.horizontalContentPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The spacing runs 32dp above the back button, 20dp before the title and 8dp before the
        // body text.
        Spacer(modifier = Modifier.height(32.dp))
        AppBackButton(onClick = navigateBack)
        Spacer(modifier = Modifier.height(20.dp))

        // TextAlign.Center centres the text only within the title's own bounds. The Column's
        // Alignment.Start still places the title element itself at the start edge.
        MainTitle(
            text = Translation.consent.myInformationHeader,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The body text is set to 16.sp here rather than relying on whatever size BodyParagraph
        // would use by default.
        BodyParagraph(
            text = Translation.consent.myInformationText,
            fontSize = 16.sp
        )
    }
    // Placed outside the Column, so the parent layout positions it, not the text stack. There is no
    // skip button; continue reports the info as read.
    BottomButtons(
        continueButtonText = Translation.defaultSection.continy,
        onClickContinue = infoHasBeenRead,
        loading = false,
        enabled = true,
        onSkip = null,
        continueIcon = Icons.materialArrowRight,
    )
}
