/*
 * Draws a full-width row of equal-width, 8 dp tall rounded bars, one per step. Only the bar whose
 * 1-based position equals step gets the dark active colour, and the others stay pale.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TopProgressIndicator(
    step: Int,
    count: Int = 2,
) {
    val activeColor = Color(0xFF084507)
    val inActiveColor = Color(0xFFCEEACF)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (i in 0 until count) {
            // Steps are 1-based
            val currentStep = i + 1
            // With count 2 and step 2, i = 1 gives currentStep 2, so only the second bar is dark.
            // A step of 0 or above count leaves every bar pale, and a count of 0 draws nothing.
            val stepColor = if (currentStep == step) activeColor else inActiveColor
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp)
                    .background(color = stepColor, shape = RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart,
            ) {}
            // Spacers go only between bars, so count bars get count - 1 gaps of 10 dp and the row
            // has no trailing gap.
            if (i < (count - 1)) {
                Spacer(Modifier.width(10.dp))
            }
        }
    }
}
