/*
 * Opens the given URL from the supplied context in a Custom Tab that shows the page title in its
 * toolbar.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

object MitIdManager {
    fun setupCustomTab(url: String?, context: Context) {
        val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true)
            .build()
        customTabsIntent.launchUrl(
            context,
            Uri.parse(url)
        )
    }
}
