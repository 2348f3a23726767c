/*
 * Exercises the phone login of the onboarding screens through OnboardingSteps, against the backend
 * stub that issues the security code. The first test checks number validation and that the terms
 * text is fully visible above the continue button. It then follows the code and permission screens
 * and expects the marketing consent activity to start next. The second test enters a code with
 * every digit changed and expects the verification error dialog, with the code screen still
 * current.
 */
package dk.lanvenor.app.features.onboarding.login

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingSteps
import dk.lanvenor.app.features.onboarding.OnboardingSteps.Companion.waitUntil
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/**
 * No screen qualifiers are set, so the layout check runs at Robolectric's default screen size.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    fun `a new user logs in with a phone number and the stub's security code and passes the permission step`() {
        val steps = OnboardingSteps()
        val continueButton = steps.view<View>(R.id.onboardContinueBtn)

        // The switch is found in the first screen's view tree but must not be shown before the
        // permission step.
        assertFalse("the permission switch belongs to the permission step", steps.view<View>(R.id.pushNotificationsSwitch).isShown)
        // Each enterPhone overwrites the number, so the button's enabled state reflects only the
        // latest entry.
        steps.enterPhone(45, "")
        assertFalse("an empty number is rejected", continueButton.isEnabled)
        steps.enterPhone(45, "1234")
        assertFalse("a wrong number is rejected", continueButton.isEnabled)
        steps.enterPhone(45, "20123456")
        assertTrue(continueButton.isEnabled)
        val terms = steps.view<View>(R.id.termsAndCondition)
        // The terms are scrolled into view first. The visible rectangle must then be as tall as
        // the view, with no clipping, and end at or above the button container's top in the
        // window.
        terms.requestRectangleOnScreen(Rect(0, 0, terms.width, terms.height), true)
        val shown = Rect().also { terms.getGlobalVisibleRect(it) }
        // controls[1] is the y position in the window of the continue button's parent.
        val controls = IntArray(2).also { (continueButton.parent as View).getLocationInWindow(it) }
        assertTrue("the terms text shows whole above SEND SMS", terms.isShown && terms.height > 0 &&
            shown.height() == terms.height && shown.bottom <= controls[1])

        steps.continueTo(R.id.securityCodeFragment)
        // enterCode fills the four digit fields from the code's first four characters; zip drops
        // anything beyond them.
        steps.enterCode(BackendStub.lastSecurityCode())
        steps.continueTo(R.id.permissionGrantFragment)

        // A new customer has no birthday, so the marketing consent comes after the permissions.
        steps.view<View>(R.id.onboardContinueBtn).performClick()
        // nextStartedActivity is the intent the click fired, and it is compared by component class
        // name.
        val next = shadowOf(steps.activity).nextStartedActivity
        assertEquals(MarketingConsentActivity::class.java.name, next.component?.className)
    }

    @Test
    fun `a wrong security code keeps the code screen and shows the verification error`() {
        val steps = OnboardingSteps()
        steps.enterPhone(45, "20123457")
        steps.continueTo(R.id.securityCodeFragment)
        // Each digit is raised by one modulo 10, e.g. 4909 becomes 5010, so every digit differs
        // from the stub's code.
        val wrong = BackendStub.lastSecurityCode().map { '0' + (it - '0' + 1) % 10 }.joinToString("")

        steps.enterCode(wrong)
        steps.view<View>(R.id.onboardContinueBtn).performClick()

        // The backend names the mismatch (PhoneCodesDoNotMatch), which the app shows as a dialog.
        waitUntil("the code error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The message view belongs to the latest dialog; a missing view fails the !! check.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.genericMessageTv)!!
        assertEquals(Translation.error.code6010InvalidVerification, message.text.toString())
        // After the error the nav controller still stands on the code screen.
        assertEquals(R.id.securityCodeFragment, steps.destination)
    }
}
