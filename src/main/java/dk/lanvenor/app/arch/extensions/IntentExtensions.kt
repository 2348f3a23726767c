package dk.lanvenor.app.arch.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

/**
 * Opens url in the browser; without an app that can open it, nothing happens.
 */
fun Context.openBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.w("No app to open $url")
    }
}

fun Fragment.openBrowser(url: String) = requireContext().openBrowser(url)

/**
 * Opens the dialer with the customer service number filled in.
 */
fun Activity.openCallActivity() {
    val number = Translation.messagecenter.rejsppaSupportPhoneNumber
    try {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$number")))
    } catch (e: ActivityNotFoundException) {
        Timber.w("No app to call $number")
    }
}

/**
 * Starts the app again from its launcher activity in a new task and closes this one.
 */
fun Activity.restartApp() {
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    finishAffinity()
}

@JvmName("restartAppOf")
fun restartApp(activity: Activity) = activity.restartApp()

/**
 * True when the MobilePay app is on the device.
 */
fun isMobilePayInstalled(context: Context): Boolean = try {
    context.packageManager.getPackageInfo(MOBILE_PAY_PACKAGE, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

private const val MOBILE_PAY_PACKAGE = "dk.danskebank.mobilepay"
