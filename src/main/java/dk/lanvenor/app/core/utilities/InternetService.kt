/*
 * Checks connectivity through the application's ConnectivityManager, using a single lazily created
 * instance.
 */
package dk.lanvenor.app.core.utilities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dk.lanvenor.app.App

/**
 * Tells whether the device has a network connection that reaches the internet.
 */
class InternetService private constructor() {

    /**
     * A missing service, or no active network (which leaves no capabilities), gives false.
     */
    fun isInternetAvailable(): Boolean {
        val connectivity = App.instance().getSystemService(ConnectivityManager::class.java)
            ?: return false
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            ?: return false
        // The INTERNET capability means the network is meant to reach the internet; it does not
        // mean that was verified.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * This is checked again on every read; nothing is cached.
     */
    val isInternetAvailable: Boolean
        @JvmName("internetAvailable") get() = isInternetAvailable()

    companion object {
        // The instance is created once, on first access.
        @get:JvmName("instanceOf")
        val instance: InternetService by lazy { InternetService() }

        @JvmStatic
        fun getInstance(): InternetService = instance
    }
}
