/*
 * Draws a white, full-width header with a back button above a large title, both aligned to the top
 * left. The caller supplies the back action and can extend the modifier.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.components.appbutton.AppBackButton
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun DSBHeader(modifier: Modifier = Modifier, navigateBack: () -> Unit) {
    // The caller's modifier comes first in the chain, so full width, a white background and
    // content padding are added after whatever it passes.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .contentPadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // navigateBack is passed straight through, and the header keeps no state of its own.
            AppBackButton(
                onClick = navigateBack
            )
            Spacer(Modifier.height(10.dp))
            // The title keeps the theme's headline1 style but overrides its size to 32 sp. All
            // other style attributes stay unchanged.
            Text(
                text = Translation.buyTicketTab.buyDSB1,
                style = Theme.typography.headline1.copy(fontSize = 32.sp),
            )
        }
    }
}
