/*
 * Draws a full-width header as a Column: fixed top spacing, a back button wired to the caller's
 * callback, then a large black title. HeaderWithBack owns the layout and spacing, while the
 * private HeaderSection only styles and renders the title text.
 */
package dk.lanvenor.app.core.designsystem.components.toplayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.components.appbutton.AppBackButton
import dk.lanvenor.app.core.designsystem.theme.Theme

@Composable
fun HeaderWithBack(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    headerTitle: String
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The three Spacers add a fixed 60 + 24 + 16 = 100dp, on top of the button and title
        // heights.
        Spacer(modifier = Modifier.height(60.dp))
        AppBackButton(
            onClick = onBackClick
        )

        Spacer(modifier = Modifier.height(24.dp))
        HeaderSection(headerTitle = headerTitle)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun HeaderSection(
    headerTitle: String
) {

    val titleColor = Color.Black
    // Keeps the theme's headline1 style and overrides only size and line height, both 32sp, so
    // wrapped title lines sit tightly.
    val textStyle = Theme.typography.headline1.copy(
        fontSize = 32.sp,
        lineHeight = 32.sp
    )

    Text(
        text = headerTitle,
        color = titleColor,
        style = textStyle
    )
}
