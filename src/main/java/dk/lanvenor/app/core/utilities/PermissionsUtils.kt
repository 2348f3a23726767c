/*
 * Chooses between the system permission dialog and a settings screen for notification and location
 * access. Each ask method reads the current state: Android version, rationale flag, grant and
 * location service. It then either requests the permission or opens the notification, app-detail
 * or location settings. Results return to the calling activity under the request codes used here.
 * The notification variants first create the notification channel.
 */
package dk.lanvenor.app.core.utilities

import android.Manifest
import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import dk.lanvenor.app.push.RejseNotificationHandler

object PermissionsUtils {

    private fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        intent.action = ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivityForResult(intent, 4459)
    }

    fun openAppDetailScreen(activity: Activity) {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri

        activity.startActivityForResult(intent, 4460)
    }

    private fun openDeviceLocationSettings(activity: Activity) {
        val intent = Intent(ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivityForResult(intent, 4460)
    }

    fun isLocationAvailable(context: Context): Boolean {
        // True only when the fine-location permission is granted and the device location service
        // is on; either one alone gives false.
        return hasLocationPermission(context) && ServicesUtils.isLocationServiceEnabled(context)
    }

    fun hasLocationPermission(context: Context): Boolean {
        // Checks fine location only, so a coarse-only grant returns false.
        return ContextCompat.checkSelfPermission(
            context,
            permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun askForPushNotificationPermission(activity: Activity, force: Boolean) {
        RejseNotificationHandler.createChannelAndHandleNotifications(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val shouldShowPermissionDialog: Boolean =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            // On TIRAMISU and later the rationale flag is false both before the first request and
            // after a permanent denial, so without force the settings screen opens instead of the
            // dialog.
            if (force || shouldShowPermissionDialog) {
                activity.requestPermissions(
                    arrayOf(permission.POST_NOTIFICATIONS),
                    3459
                )
            } else {
                openNotificationSettings(activity)
            }
        } else {
            // Before TIRAMISU there is no runtime notification permission, so the settings screen
            // is the only route.
            openNotificationSettings(activity)
        }
    }

    /**
     * Same decision as the overload above, but the request goes through the
     * ActivityResultLauncher, so the grant result arrives at the launcher's callback instead of
     * onRequestPermissionsResult.
     */
    fun askForPushNotificationPermission(
        activity: Activity,
        activityResultLauncher: ActivityResultLauncher<String>,
        force: Boolean
    ) {
        RejseNotificationHandler.createChannelAndHandleNotifications(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val shouldShowPermissionDialog: Boolean =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            if (force || shouldShowPermissionDialog) {
                activityResultLauncher.launch(
                    permission.POST_NOTIFICATIONS
                )
            } else {
                openNotificationSettings(activity)
            }
        } else {
            openNotificationSettings(activity)
        }
    }

    fun askForLocationPermission(activity: Activity, forceRequestFromPermissionDialog: Boolean = false) {
        val shouldShowLocationPermissionRationale =
            activity.shouldShowRequestPermissionRationale(permission.ACCESS_FINE_LOCATION)

        val locationServiceEnabled: Boolean =
            ServicesUtils.isLocationServiceEnabled(activity)

        val hasLocationPermission: Boolean =
            hasLocationPermission(activity)

        // Example: rationale false, service on and permission granted gives true, so the request
        // path runs. Rationale false with the service off gives false and leads to the settings
        // branch below.
        val shouldShowPermissionDialog: Boolean =
            shouldShowLocationPermissionRationale || (locationServiceEnabled && hasLocationPermission)

        if (forceRequestFromPermissionDialog || shouldShowPermissionDialog) {
            activity.requestPermissions(
                arrayOf(
                    permission.ACCESS_FINE_LOCATION
                ),
                3458
            )
        } else {
            /*Cases for reaching this branch:
            * 1. Application needs to enable services to use them.
            * 2. User has clicked "don't ask again" (never ask again)
            * in the permission rationale that the OS displays.
            */
            if (!locationServiceEnabled) {
                // A disabled service is handled first; a missing permission is only dealt with on
                // a later call once the service is on.
                openDeviceLocationSettings(activity)
            } else if (!hasLocationPermission) {
                openAppDetailScreen(activity)
            }
        }
    }
}
