package dk.lanvenor.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import stubs.playservices.DevicePosition
import stubs.playservices.MapsEngine
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the program under Robolectric, the Android host here, as a device would: Robolectric
 * creates the application that the manifest names, then the launcher activity of the manifest is
 * started. Each screen is shown once it has settled: its texts are printed and its window is saved
 * as a PNG under target/screens; then the next activity it started is followed, for a few screens.
 * main() starts the backend stand-in (stubs/backend) first. Not a test: surefire runs *Test only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        // The device stands at Copenhagen Central Station, its user allowing the app to know it.
        DevicePosition.set(55.6727, 12.5647)
        var screen: Screen? = launch()
        var shown = 0
        while (screen != null && shown++ < MAX_SCREENS) {
            println("== Screen $shown: ${screen.activity.javaClass.name}")
            screen.texts.forEach { println("  $it") }
            println("  (picture: ${screen.png})")
            screen = screen.next()
        }
    }

    /** One started activity, after it has settled. */
    class Screen(private val controller: ActivityController<out Activity>, private val number: Int) {
        val activity: Activity = controller.get()
        val texts: List<String> = shownTexts(activity.window.decorView)
        val png: File = savePng(activity.window.decorView, File(SCREENS, "$number-${activity.javaClass.simpleName}.png"))

        /** The activity this one started, if any, brought to the front as the host does. */
        fun next(): Screen? {
            val intent = shadowOf(activity.application).nextStartedActivity ?: return null
            controller.pause().stop()
            if (activity.isFinishing) controller.destroy()
            return open(intent, number + 1)
        }
    }

    companion object {
        private const val MAX_SCREENS = 4
        private val SCREENS = File("target/screens")

        /**
         * Opens the launcher activity of the application that Robolectric created, once the maps
         * engine's stand-in is in place (stubs/playservices; Robolectric loads the device position's
         * stand-in there for every run, as robolectric.properties names it) and the device's active
         * network reaches the internet, as a device's does.
         */
        fun launch(): Screen {
            MapsEngine.install()
            val app = RuntimeEnvironment.getApplication()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 1)
        }

        private fun open(intent: Intent, number: Int): Screen {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(type, intent).setup()
            settle(controller.get())
            return Screen(controller, number)
        }

        /**
         * Runs the main looper (advancing its clock, so animations end) while background work goes
         * on in real time, until what is shown has stayed the same for three seconds.
         */
        private fun settle(activity: Activity) {
            val looper = shadowOf(Looper.getMainLooper())
            var last = ""
            var since = System.currentTimeMillis()
            val deadline = since + 60_000
            while (System.currentTimeMillis() < deadline) {
                looper.idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
                val now = shownTexts(activity.window.decorView).toString() + activity.isFinishing
                if (now != last) {
                    last = now
                    since = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - since > 3_000) return
            }
        }

        /** The texts of the visible text views and buttons, in the order of the view tree. */
        fun shownTexts(view: View): List<String> = when {
            view.visibility != View.VISIBLE || view.alpha == 0f -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            view is Button && view.text.isNotBlank() -> listOf("[${view.text}]")
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }

        private fun savePng(view: View, file: File): File {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absoluteFile
        }

        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            println("Backend stand-in at ${BackendStub.start()}")
            val result = JUnitCore().apply { addListener(UncaughtExceptionPrinter()) }.run(Start::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            BackendStub.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
