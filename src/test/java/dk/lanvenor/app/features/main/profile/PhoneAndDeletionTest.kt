/*
 * Robolectric tests of the profile's phone change, its country code field and account deletion.
 * Each test signs in a new customer, opens ProfileActivity and follows the started intent to the
 * screen under test. The phone test answers the verification dialog first with a wrong code and
 * then with the code BackendStub last sent, using typeCode and dialogShows. It then checks that
 * ProfileActivity shows the new number after a pause and resume.
 */
package dk.lanvenor.app.features.main.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.profile.ProfileSteps.click
import dk.lanvenor.app.features.main.profile.ProfileSteps.nextStarted
import dk.lanvenor.app.features.main.profile.ProfileSteps.open
import dk.lanvenor.app.features.main.profile.ProfileSteps.signIn
import dk.lanvenor.app.features.main.profile.ProfileSteps.tapDialog
import dk.lanvenor.app.features.main.profile.ProfileSteps.texts
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.profile.changePhone.ChangePhoneActivity
import dk.lanvenor.app.features.main.profile.deleteUser.DeleteSuccessActivity
import dk.lanvenor.app.features.main.profile.deleteUser.DeleteUserActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class PhoneAndDeletionTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    /**
     * True only when the latest dialog is showing and one of its visible texts equals text
     * exactly; false when no dialog has been shown.
     */
    private fun dialogShows(text: String) =
        ShadowDialog.getLatestDialog()?.isShowing == true &&
            texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(text)

    /**
     * Types the code into the latest dialog's generic field, then taps its positive button.
     */
    private fun typeCode(code: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.genericEt).setText(code)
        tapDialog()
    }

    @Test
    fun `a wrong code is answered as wrong and the phone number is changed with the code the stub sends`() {
        signIn("20304100")
        val profile = open(ProfileActivity::class.java)
        profile.get().click(R.id.profilePhoneBtn)
        val screen = open<ChangePhoneActivity>(nextStarted()).get()
        // The confirm row stays hidden until a new number has been typed; loading must finish
        // first.
        waitUntil { !screen.findViewById<View>(R.id.changePhoneNumberProgress).isShown }
        val confirmRow = screen.findViewById<View>(R.id.changePhoneConfirmLl)
        assertFalse(confirmRow.isShown)

        screen.findViewById<EditText>(R.id.changePhonePhoneEt).setText("40506070")
        // Typing alone shows the row, with no looper run needed.
        assertTrue(confirmRow.isShown)
        screen.click(R.id.changePhoneConfirmBtn)
        waitUntil { dialogShows(Translation.userphonenumberprofile.verifyAlertTitle) }
        // Each digit is raised by one and 9 wraps to 0, so 4819 becomes 5920: a code of the same
        // length that differs in every digit.
        typeCode(BackendStub.lastSecurityCode().map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        waitUntil { dialogShows(Translation.onboarding.smsWrongTitle) }
        tapDialog() // try again
        waitUntil { dialogShows(Translation.userphonenumberprofile.verifyAlertTitle) }
        typeCode(BackendStub.lastSecurityCode())
        waitUntil { !confirmRow.isShown }

        // Pausing and resuming the profile makes it load the customer again, so the button's
        // second line shows the new number with its country code.
        profile.pause().resume()
        val phone = profile.get().findViewById<TwoStyleButton>(R.id.profilePhoneBtn)
        waitUntil { phone.textLine2 == "+45 40506070" }
    }

    @Test
    fun `a country code typed without a plus gets the plus prefix`() {
        signIn("20304120")
        open(ProfileActivity::class.java).get().click(R.id.profilePhoneBtn)
        val screen = open<ChangePhoneActivity>(nextStarted()).get()
        val code = screen.findViewById<EditText>(R.id.changePhoneCountryCodeEt)
        // The field is cleared and 45 is appended as if typed; the field is expected to add the
        // plus sign itself.
        code.text!!.clear()
        code.text!!.append("45")
        assertEquals("+45", code.text.toString())
    }

    @Test
    fun `the user is deleted and lands on the success screen`() {
        signIn("20304110")
        open(ProfileActivity::class.java).get().click(R.id.deleteUserBtn)
        val screen = open<DeleteUserActivity>(nextStarted()).get()
        screen.click(R.id.deleteBtn)
        tapDialog() // delete
        // After the confirmation, the delete screen is expected to finish and start the success
        // screen.
        waitUntil { screen.isFinishing }

        val next = nextStarted()
        assertEquals(DeleteSuccessActivity::class.java.name, next.component!!.className)
        // The success screen is built from the intent the app started; create and start are enough
        // to read its text.
        val success = org.robolectric.Robolectric.buildActivity(DeleteSuccessActivity::class.java, next).create().start().get()
        assertEquals(Translation.deleteProfile.confirmation, success.findViewById<TextView>(R.id.successTv).text.toString())
    }
}
