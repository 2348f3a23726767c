/*
 * Renders a full-width page heading in the headline1 style, enlarged to 32sp with a 40sp line
 * height. The caller chooses the alignment.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun MainTitle(
    text: String,
    textAlign: TextAlign = TextAlign.Start
) {
    val textStyle = Theme.typography.headline1.copy(
        fontSize = 32.sp,
        textAlign = textAlign,
        lineHeight = 40.sp
    )
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Screen readers hear the title text directly followed by the translated header
                // suffix. No separator is inserted, so any spacing must come from that translation
                // string.
                contentDescription = text + Translation.accessibility.header
            },
        text = text,
        style = textStyle
    )
}
