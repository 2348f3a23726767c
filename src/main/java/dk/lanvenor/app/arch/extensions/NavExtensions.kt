/*
 * Wraps NavController calls so that any exception is caught and logged as a warning with the
 * current destination. The failed navigation is silently skipped.
 */
package dk.lanvenor.app.arch.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import timber.log.Timber

fun NavController.safeNavigateUp() {
    runCatching {
        navigateUp()
    }.exceptionOrNull()?.let {
        Timber.w("safeNavigateUp, currDest: ${currentDestination}, error:  ${it.message}")
    }
}

fun NavController.safeNavigate(directions: NavDirections) {
    runCatching {
        navigate(directions)
    }.exceptionOrNull()?.let {
        Timber.w("safeNavigate, currDest: ${currentDestination}, error:  ${it.message}")
    }
}

fun NavController.safeNavigate(directions: NavDirections, options: NavOptions?) {
    runCatching {
        navigate(directions, options)
    }.exceptionOrNull()?.let {
        Timber.w("safeNavigate, currDest: ${currentDestination}, error:  ${it.message}")
    }
}
