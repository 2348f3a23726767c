/*
 * Builds each custom widget from an attribute set made in code, adds the widgets to a plain
 * activity and checks what they show. The theme is set on the activity before setup, because an
 * activity's theme has to be in place before its views are created. The product option starts at
 * count 2 with a maximum of 3, so a single tap on the increase button reaches the limit.
 */
package dk.lanvenor.app.features.widgets

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.LinearLayout
import dk.lanvenor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    @Test
    fun `the custom views draw what their attributes give`() {
        val host = Robolectric.buildActivity(Activity::class.java)
        val activity = host.get().apply { setTheme(R.style.AppTheme) }
        host.setup()
        val screen = LinearLayout(activity)
        activity.setContentView(screen)
        // Each pair is an attribute id and its value as a string, the form a layout file would
        // give it.
        fun attrs(vararg pairs: Pair<Int, String>) =
            Robolectric.buildAttributeSet().apply { pairs.forEach { (id, value) -> addAttribute(id, value) } }.build()
        val twoLines = arrayOf(R.attr.textLine1 to "Fra", R.attr.textLine2 to "København H")

        val text = TwoStyleTextView(activity, attrs(*twoLines))
        val button = TwoStyleButton(activity, attrs(R.attr.textLine1 to "Køb", R.attr.textLine2 to "24 kr."))
        val option = ProductOptionView(activity, attrs(
            R.attr.text to "Voksen", R.attr.price to "24", R.attr.count to "2",
            R.attr.maximumCount to "3", R.attr.isInfoButtonVisible to "true"
        ))
        val clock = TextClockCustom(activity, null)
        listOf(text, button, option, clock).forEach { screen.addView(it) }
        // Robolectric leaves the window app-invisible, so it never tells the clock it is shown.
        clock.onVisibilityAggregated(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Fra\nKøbenhavn H", text.text.toString())
        // The text carries two TextAppearanceSpans, matching the two lines given.
        assertEquals(2, (text.text as Spanned).getSpans(0, text.text.length, TextAppearanceSpan::class.java).size)
        assertEquals("Køb\n24 kr.", button.text.toString())

        assertEquals("2", option.binding.optionCountTv.text.toString())
        assertTrue(option.binding.optionTextTsTv.text.contains("Voksen"))
        assertEquals(View.VISIBLE, option.binding.moreInfoBtn.visibility)
        // From count 2, one tap makes 3, which equals maximumCount, so the increase button becomes
        // disabled. The total is then 3 × 24 = 72.
        option.binding.optionBlueIncIb.performClick()
        assertEquals(3, option.count)
        assertEquals(false, option.binding.optionBlueIncIb.isEnabled)
        assertEquals(72.0, option.total, 0.0)

        // Expects hours, minutes and seconds with two digits each. The message argument prints the
        // clock's actual text if the match fails.
        assertTrue(clock.text.toString(), Regex("\\d\\d:\\d\\d:\\d\\d").matches(clock.text))
        assertNotNull(clock.background)
    }
}
