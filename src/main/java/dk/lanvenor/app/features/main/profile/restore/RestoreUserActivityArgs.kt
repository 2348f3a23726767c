/*
 * Converts the single isOnboarding flag between a typed object and a Bundle, using the same key
 * RestoreUserActivity reads from its intent.
 */
package dk.lanvenor.app.features.main.profile.restore

import android.os.Bundle
import androidx.navigation.NavArgs

data class RestoreUserActivityArgs(
    val isOnboarding: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestoreUserActivityArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = RestoreUserActivityArgs::class.java.classLoader
            val isOnboarding: Boolean
            // A bundle without the key yields false rather than failing.
            if (bundle.containsKey("isOnboarding")) {
                isOnboarding = bundle.getBoolean("isOnboarding")
            } else {
                isOnboarding = false
            }
            return RestoreUserActivityArgs(isOnboarding)
        }
    }
}
