package dk.lanvenor.app.features.userconsent.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Empty spacer-like column whose height depends on the layout mode
@Composable
fun BottomBox(compact: Boolean) {
    // Holds no content; it only reserves 80 dp of height in compact mode, otherwise 120 dp.
    Column(
        modifier = Modifier
            .height(if (compact) 80.dp else 120.dp)
    ) {
    }
}
