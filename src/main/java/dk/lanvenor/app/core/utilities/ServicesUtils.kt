package dk.lanvenor.app.core.utilities

import android.content.Context
import android.location.LocationManager
import android.view.accessibility.AccessibilityManager

object ServicesUtils {

    /**
     * True while touch exploration (TalkBack or the like) is on.
     */
    fun isAccessibilityEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /**
     * True when GPS or network location is switched on.
     */
    fun isLocationServiceEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
