/*
 * Robolectric test of restoring a customer by e-mail during login, run against BackendStub. call
 * talks to the stub over raw HTTP as another device would, and the test uses it to create, verify
 * and update a customer for the same phone number before the app logs in. OnboardingSteps then
 * logs in with that number, the test answers yes to the restore dialog, and it builds
 * RestoreUserActivity from the intent that answer started. The test enters the e-mail and checks
 * the success panel and the RESULT_OK result.
 */
package dk.lanvenor.app.features.main.profile.restore

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingSteps
import dk.lanvenor.app.features.onboarding.OnboardingSteps.Companion.waitUntil
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RestoreUserByEmailTest {

    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    /** A request to the stub as another phone of the same customer made it earlier. */
    private fun call(method: String, path: String, body: String? = null): String {
        // Paths start with "/", so trailing slashes on the base URL are removed to avoid a doubled
        // slash.
        val connection = URL(BackendStub.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("CaptchaToken", "earlier-phone")
        // A JSON body is written only when one is given; the calls without a body send their data
        // in the path or the query.
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the input stream carries out the request, and a failing status throws here,
        // which fails the test. Quotes, spaces and newlines are trimmed so that a JSON string
        // reply, such as the new customer's id, comes back bare.
        return connection.inputStream.bufferedReader().readText().trim('"', ' ', '\n')
    }

    @Test
    fun `a user whose number had a customer with an e-mail restores it by that e-mail during login`() {
        // The reply is the earlier customer's id, which the two calls below put into their paths.
        val earlier = call("POST", "/mobileApi/Customer",
            """{"CountryCode":"+45","PhoneNumber":"20123458","Device":{"InstallationNumber":"earlier-phone"}}""")
        // The stub's last security code is the one issued for the customer just created.
        call("POST", "/mobileApi/Customer/$earlier/Verify/${BackendStub.lastSecurityCode()}")
        call("PUT", "/mobileApi/Customer/$earlier?Email=kim@example.dk&FirstName=Kim&LastName=Hansen")

        val steps = OnboardingSteps()
        steps.logIn("20123458")
        waitUntil("the restore question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.genericPositiveBtn).performClick()

        // nextStartedActivity takes the intent that the positive answer started; the restore
        // screen is built from it and set up through its lifecycle.
        val intent = shadowOf(steps.activity).nextStartedActivity
        assertEquals(RestoreUserActivity::class.java.name, intent.component?.className)
        val restore = Robolectric.buildActivity(RestoreUserActivity::class.java, intent).setup().get()
        // Before any e-mail has been entered, the retry button is hidden.
        assertFalse(restore.findViewById<View>(R.id.restoreFailRetryBtn).isShown)
        restore.findViewById<EditText>(R.id.restoreEmailEt).setText("kim@example.dk")
        restore.findViewById<View>(R.id.restoreContinueBtn).performClick()

        // Success replaces the form: the panel becomes visible and, as asserted below, the
        // continue button is hidden.
        waitUntil("the restored panel") { restore.findViewById<View>(R.id.restoreSuccessCl).visibility == View.VISIBLE }
        assertEquals(Activity.RESULT_OK, shadowOf(restore).resultCode)
        assertFalse(restore.findViewById<View>(R.id.restoreContinueBtn).isShown)
        val title = restore.findViewById<TextView>(R.id.restoreSuccessTitleTv)
        val text = restore.findViewById<TextView>(R.id.restoreSuccessTextTv)
        assertTrue(title.isShown && text.isShown)
        assertEquals(Translation.restoreuser.emailVerifiedTitle, title.text.toString())
        assertEquals(Translation.restoreuser.userRestored, text.text.toString())
    }
}
