/*
 * Opens the debug screen directly and checks its build and installation lines. It then flips a
 * stored switch and checks that a fresh instance of the screen shows the switched value. open()
 * runs the activity through its whole start lifecycle.
 */
package dk.lanvenor.app.features.debug

import android.app.Activity
import android.os.Looper
import android.widget.CompoundButton
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import dk.rejsekort.rejsebillet.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    private fun open(): Activity =
        Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    /**
     * Each round advances the main looper by 100 ms of its clock and sleeps 20 ms of real time, so
     * background work can finish. After 10 s it fails with an IllegalStateException naming [what].
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun `the debug screen opened directly shows the build and installation and keeps a switched setting`() {
        val first = open()
        assertEquals("production 54", first.findViewById<TwoStyleTextView>(R.id.versionCodeTv).textLine2)
        waitUntil("the installation id") { first.findViewById<TwoStyleTextView>(R.id.debugInstallationIdTv).textLine2.isNotEmpty() }

        // The stored settings arrive from a background read first.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val aztec = first.findViewById<CompoundButton>(R.id.debugAztecSw)
        // The switch is flipped from whatever state was loaded, so the test holds whichever value
        // the settings started with.
        val switchedTo = !aztec.isChecked
        aztec.performClick()
        // The half second of looper time gives the click's write a chance to complete before the
        // screen is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val second = open()
        waitUntil("the stored setting") { second.findViewById<CompoundButton>(R.id.debugAztecSw).isChecked == switchedTo }
    }
}
