/*
 * Holds the app's colors as ARGB values; public ones feed the Material palette or are used
 * directly, private ones are visible only in this file.
 */
package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.ui.graphics.Color

val rejseGuidePrimary = Color(0xFF084507)
private val rejseGuidePrimaryDark = Color(0xFF072107)
/**
 * textColor and midnightExpressColor hold the same value, but changing one does not change the
 * other.
 */
val textColor = Color(0xFF000C2B)

private val tint1 = Color(0xFF324191)
private val tint2 = Color(0xFF0093D7)
val midnightExpressColor = Color(0xFF000C2B)
val label2 = Color(0xFF53535B)
val commonGrey300Color = Color(0xFF33333F)
private val onColor1 = Color(0xFFFFFFFF)
/**
 * The high byte is alpha: 0xCC keeps about 80 percent of white's opacity, 0x33 about 20 percent.
 */
private val onColor2 = Color(0XCCFFFFFF)
private val onColor3 = Color(0X33FFFFFF)

val background1 = Color(0XFFFFFFFF)
val background2 = Color(0XFFF2F3F8)
private val disabledBackgroundColor = Color(0xFFE6E6E6)
val disabledContentColor = Color(0xFFB0B0B0)
private val separator1 = Color(0xFFD6D9E9)

private val black = Color(0XFF000000)
val red = Color(0XFFDB0000)
private val hint = Color(0XFF797C8E)
