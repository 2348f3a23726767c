package dk.lanvenor.app.features.main

import android.app.Activity
import android.content.Intent
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the main-screen tests share: the map screen that the app's start opens for a signed-in
 * customer.
 */
object MainSteps {

    /**
     * Signs a new customer in, lets [before] act for that customer, starts the app again and opens
     * the map screen the start moves on to.
     */
    fun openMap(phone: String, before: (customerId: String) -> Unit = {}): ActivityController<MapActivity> {
        before(PurchaseHost.loggedIn(phone))
        return PurchaseHost.openMap()
    }

    /** The last activity of [type] that the app asked the host to start. */
    fun started(type: Class<out Activity>): Intent =
        checkNotNull(startedOrNull(type)) { "${type.simpleName} was not started" }

    fun startedOrNull(type: Class<out Activity>): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        while (true) {
            val next = app.nextStartedActivity ?: break
            if (next.component?.className == type.name) found = next
        }
        return found
    }
}
