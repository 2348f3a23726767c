/*
 * Runs inside a Robolectric DebugActivity and collects every failure instead of stopping at the
 * first one, so a single run reports all broken layouts and graphs in one assertion.
 */
package dk.lanvenor.app

import android.widget.FrameLayout
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import dk.lanvenor.app.features.debug.DebugActivity
import dk.rejsekort.rejsebillet.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every layout inflates through its binding class (which names any view it misses), every navigation graph inflates. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun `each layout inflates through its binding and each navigation graph inflates`() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val failures = mutableListOf<String>()

        for (field in R.layout::class.java.fields) {
            // The binding class name comes from the layout name: each underscore-separated part
            // gets an upper-case first letter, so activity_main becomes ActivityMainBinding.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // A layout without a binding class is skipped rather than counted as a failure.
            val binding = try { Class.forName("dk.lanvenor.app.databinding.$name") } catch (e: ClassNotFoundException) { continue }
            val parent = FrameLayout(activity)
            try {
                // Picks the static inflate that takes more than the inflater. The three-parameter
                // form takes attachToParent, passed as false here. The two-parameter form, used
                // for merge layouts, needs the parent.
                val inflate = binding.methods.first { it.name == "inflate" && it.parameterTypes.size > 1 }
                if (inflate.parameterTypes.size == 3) inflate.invoke(null, activity.layoutInflater, parent, false)
                else inflate.invoke(null, activity.layoutInflater, parent)
            } catch (e: Throwable) {
                // Reflection wraps the real error in InvocationTargetException, so the last cause
                // in the chain is the one reported.
                failures += "layout ${field.name}: ${generateSequence(e) { it.cause }.last()}"
            }
        }

        val fragments = activity.supportFragmentManager
        val navigators = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ActivityNavigator(activity))
            // Fragment destinations need a container id. Inflating only parses the graph, so
            // android.R.id.content serves.
            addNavigator(FragmentNavigator(activity, fragments, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, fragments))
        }
        for (field in R.navigation::class.java.fields) {
            try {
                NavInflater(activity, navigators).inflate(field.getInt(null))
            } catch (e: Throwable) {
                failures += "navigation ${field.name}: $e"
            }
        }
        // Comparing against an empty string makes a failure message that lists every failing
        // resource.
        assertEquals("", failures.joinToString("\n"))
    }
}
