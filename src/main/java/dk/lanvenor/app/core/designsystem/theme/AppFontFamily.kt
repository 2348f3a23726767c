/*
 * Defines one font family of four upright weights and exposes it under a second property whose JVM
 * getter is renamed.
 */
package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import dk.rejsekort.rejsebillet.R

/**
 * Each entry maps one weight to one font resource; requests for any other weight or for italic are
 * resolved by Compose's font matching among these four.
 */
val AppFontFamily = FontFamily(
    Font(R.font.dmsans_semibold, FontWeight.SemiBold, FontStyle.Normal),
    Font(R.font.dmsans_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.dmsans_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.dmsans_regular, FontWeight.Normal, FontStyle.Normal)
)

/**
 * Returns the same instance as AppFontFamily; without the JvmName both getters would compile to
 * the same JVM method name and clash.
 */
val appFontFamily: FontFamily
    @JvmName("appFontFamilyOf") get() = AppFontFamily
