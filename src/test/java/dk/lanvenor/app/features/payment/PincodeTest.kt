/*
 * Drives the pincode screen under Robolectric by typing whole codes into its hidden field and
 * reading the result it finishes with. Each call to pincode builds a fresh activity, so a code
 * defined in one activity and verified in a later one must be kept by the screen itself, which
 * these tests rely on. The order of calls therefore matters: a pincode is defined by typing it
 * twice before any single code is checked against it.
 */
package dk.lanvenor.app.features.payment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pincode asked before a saved card pays: defined once (typed twice), then verified. */
@RunWith(RobolectricTestRunner::class)
class PincodeTest {

    /** Opens the pincode screen as the payment shard does and types [codes] one after the other. */
    private fun pincode(vararg codes: String): PincodeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PincodeActivity::class.java)
        val activity = Robolectric.buildActivity(PincodeActivity::class.java, intent).setup().get()
        codes.forEach { code ->
            activity.findViewById<EditText>(R.id.hiddenEt).setText(code)
            // Runs what the screen posted to the main looper in reaction to this code before the
            // next code replaces the field's text.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * Reads the screen's own result code from the RESULT extra of the result intent. The value is
     * -1 when the extra is absent and null when no result intent was set.
     */
    private val PincodeActivity.result get() = shadowOf(this).resultIntent?.getIntExtra(PincodeActivity.RESULT, -1)

    @Test
    fun `a new pincode typed twice is kept and lets the payment go on`() {
        val defined = pincode("1234", "1234")
        assertEquals(Activity.RESULT_OK, shadowOf(defined).resultCode)
        assertEquals(PincodeActivity.RESULT_OK, defined.result)

        val verified = pincode("1234")
        assertEquals(PincodeActivity.RESULT_OK, verified.result)
    }

    @Test
    fun `a second code that differs, and later a wrong code, are refused`() {
        val mismatch = pincode("1234", "4321")
        assertEquals(Translation.pincode.notSamePinCodeLabel, mismatch.findViewById<TextView>(R.id.pincodeMessageTv).text)
        assertFalse(mismatch.isFinishing)

        // Defines 1234 afresh so that the wrong code below is checked against a known pincode,
        // whatever the mismatch left behind.
        pincode("1234", "1234")
        val wrong = pincode("9999")
        assertEquals(Translation.pincode.failedPinCodeLabel, wrong.findViewById<TextView>(R.id.pincodeMessageTv).text)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wrong).resultCode)
    }
}
