/*
 * Supplies two ready-made composable icon lambdas, an email icon and a calendar icon, for use
 * wherever a composable icon slot is expected.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import dk.rejsekort.rejsebillet.R

internal val emailIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.material_email_icon),
        null
    )
}

/**
 * A null content description leaves the icon out of accessibility announcements, and this icon
 * gets a fixed dark tint.
 */
internal val calendarIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.material_calendar),
        null,
        tint = Color(0xFF33333F)
    )
}
