/*
 * Zero-argument callback that asks for location permission through PermissionsUtils, using the
 * activity it was built with.
 */
package dk.lanvenor.app.features.main.purchase

import androidx.fragment.app.FragmentActivity

import dk.lanvenor.app.core.utilities.PermissionsUtils

internal class AskLocationPermissionAction(private val activity: FragmentActivity) : Function0<Unit> {
        override fun invoke() {
            PermissionsUtils.askForLocationPermission(activity)
        }
    }
