/*
 * Holds shared constants: a screen-size threshold and two action strings.
 */
package dk.lanvenor.app.core.utilities

object Constants {
    const val SmallScreenThreshold = 360

    const val ACTION_IN_APP_DEEPLINK = "dk.lanvenor.action.DEEPLINK"
    const val ACTION_ORDER = "dk.lanvenor.action.ORDER"
}
