/*
 * Shared text and spacing pieces for the user consent screens, each wrapping a Material Text or
 * Spacer whose style and spacing come from the app Theme. Titles are centered and full width,
 * while paragraphs and subtitles are left aligned.
 */
package dk.lanvenor.app.features.onboarding.userconsent.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun MainTitle(text: String) {
    val style = Theme.typography.headline2.copy(fontSize = 20.sp)
    // The content description is the title text followed directly by the translated header label,
    // with no separator between them, so screen readers announce it as a header.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = "$text${Translation.accessibility.header}" },
        textAlign = TextAlign.Center,
        style = style,
    )
}

@Composable
fun BodyParagraph(text: String, textSize: TextUnit = 14.sp) {
    Text(
        text = text,
        style = Theme.typography.body.copy(fontSize = textSize, textAlign = TextAlign.Left),
    )
}

@Composable
fun SubTitleText(text: String) {
    val style = Theme.typography.headline3.copy(fontSize = 14.sp, textAlign = TextAlign.Left)
    Text(
        text = text,
        modifier = Modifier.padding(bottom = Theme.dimens.medium1),
        style = style,
    )
}

@Composable
fun ConsentSpacer() {
    Spacer(modifier = Modifier.height(Theme.dimens.medium3))
}
