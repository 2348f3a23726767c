package dk.lanvenor.app.core.designsystem.extentions

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * The style with its text centred.
 */
fun centerAligned(style: TextStyle): TextStyle = style.copy(textAlign = TextAlign.Center)
