/*
 * Defines the app's Material typography scale as one top-level value, with appFontFamily as the
 * default family. Most styles use textColor, but caption and overline carry fixed colors of their
 * own, so changing textColor leaves those two unchanged.
 */
package dk.lanvenor.app.core.designsystem.theme.typography

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.theme.appFontFamily
import dk.lanvenor.app.core.designsystem.theme.textColor

/**
 * Styles not passed here (h4, h6 and button) keep the Material defaults, and the constructor
 * applies the default family to any style without its own. Sizes run from 14sp (overline) to 20sp,
 * and h1 and h5 differ only in weight, 700 against 400.
 */
val Typography = Typography(
    defaultFontFamily = appFontFamily,
    h1 = TextStyle(
        fontWeight = FontWeight.W700,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        color = textColor,
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        color = textColor,
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        color = textColor,
    ),
    h5 = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        color = textColor,
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 17.sp,
        lineHeight = 22.sp,
        color = textColor,
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        color = textColor,
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 17.sp,
        lineHeight = 22.sp,
        color = textColor,
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 15.sp,
        lineHeight = 20.sp,
        color = textColor,
    ),
    caption = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 15.sp,
        lineHeight = 16.sp,
        color = Color(0xFF53535B),
    ),
    overline = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 14.sp,
        lineHeight = 12.sp,
        color = Color(0xFF33333F),
    )
)
