/*
 * Robolectric tests of the profile's permission and language screens. Each signs in a new customer
 * and follows the intents the app starts from ProfileActivity. The permission tests flip switches
 * on PermissionActivity and then read the customer and the consent targets back from BackendStub
 * over HTTP, so they check what the backend stores, not only the UI. The marketing test reaches
 * MarketingConsentActivity through real touch events and goes through its birthday prompt and
 * Compose pages. The language test checks the labels, NStack's language and the stored preference,
 * and that leaving starts SplashActivity.
 */
package dk.lanvenor.app.features.main.profile

import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import com.belbebex.mobileconsents.ui.ConsentsActivity
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.profile.ProfileSteps.click
import dk.lanvenor.app.features.main.profile.ProfileSteps.consentsAtBackend
import dk.lanvenor.app.features.main.profile.ProfileSteps.customerAtBackend
import dk.lanvenor.app.features.main.profile.ProfileSteps.nextStarted
import dk.lanvenor.app.features.main.profile.ProfileSteps.open
import dk.lanvenor.app.features.main.profile.ProfileSteps.setEmail
import dk.lanvenor.app.features.main.profile.ProfileSteps.signIn
import dk.lanvenor.app.features.main.profile.ProfileSteps.tapDialog
import dk.lanvenor.app.features.main.profile.ProfileSteps.texts
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.profile.language.LanguageActivity
import dk.lanvenor.app.features.main.profile.permission.PermissionActivity
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity
import dk.nodes.nstack.kotlin.NStack
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class PermissionLanguageTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun `push notifications and e-mail receipts are switched on and reach the backend, and the privacy row opens the preferences`() {
        val customerId = signIn("20304120")
        // The e-mail is set before the screen opens, so the customer the screen loads already has
        // it; the wait below makes sure the switches are flipped only after that load.
        setEmail(customerId, "anna@example.dk")
        open(ProfileActivity::class.java).get().click(R.id.permissionsBtn)
        val screen = open<PermissionActivity>(nextStarted()).get()
        waitUntil { screen.customer.customer.email != null }

        screen.findViewById<CompoundButton>(R.id.pushNotificationsSwitch).isChecked = true
        // Turning push on brings up a dialog, which must be accepted before the next switch is
        // flipped.
        tapDialog() // enable
        screen.findViewById<CompoundButton>(R.id.receiptSwitch).isChecked = true
        // The backend is polled because the app posts the change in the background; the
        // RecieveEmailReceipts key is read exactly as the backend spells it.
        waitUntil {
            val customer = customerAtBackend(customerId)
            customer.getJSONObject("Permissions").getBoolean("Push") && customer.getBoolean("RecieveEmailReceipts")
        }
        // This checks that the e-mail is still stored after the permission updates.
        assertEquals("anna@example.dk", customerAtBackend(customerId).getString("Email"))

        screen.click(R.id.userPrivacyConsentLl)
        // peekNextStartedActivity does not consume the intent, so nextStarted below can still take
        // it.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val preferences = open<ConsentsActivity>(nextStarted()).get()
        waitUntil { texts(preferences.window.decorView).containsAll(listOf("Gem valgte", "Kun nødvendige")) }
    }

    @Test
    fun `the receipt switch tells a screen reader its new state`() {
        signIn("20304120")
        open(ProfileActivity::class.java).get().click(R.id.permissionsBtn)
        val receipt = open<PermissionActivity>(nextStarted()).get().findViewById<CompoundButton>(R.id.receiptSwitch)
        receipt.isChecked = true
        // No looper run happens before this check, so the content description must change as the
        // switch is set.
        assertEquals(Translation.accessibility.switchOn, receipt.contentDescription)
    }

    @Test
    fun `a birthday is entered at the consent prompt and the marketing consents are all switched on and posted`() {
        val customerId = signIn("20304125")
        setEmail(customerId, "bo@example.dk")
        open(ProfileActivity::class.java).get().click(R.id.permissionsBtn)
        val permissions = open<PermissionActivity>(nextStarted()).get()
        waitUntil { permissions.customer.customer.email != null }
        val row = permissions.findViewById<View>(R.id.userMarketingConsentLl)
        // A touch given in window coordinates only reaches a view that has a size and is not
        // clipped out of the window.
        assertTrue("the row is laid out in the window where it is tapped", row.height > 0 && row.getGlobalVisibleRect(Rect()))
        // the tap lands on the row's info icon, on the row's line, and reaches the row
        val icon = permissions.findViewById<View>(R.id.marketingMoreInfoBtn)
        // The tap goes at the icon's centre; for example, an icon at (40, 300) sized 24 by 24 is
        // touched at (52, 312).
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        assertTrue("the icon stands on its label's line", icon.top < permissions.findViewById<View>(R.id.notificationMarketingSectionTV).bottom)
        // A down and an up at the same point with the same down time make a tap through the touch
        // path, which performClick would skip.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            permissions.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + icon.width / 2f, at[1] + icon.height / 2f, 0))
        }
        // Idling runs the click posted after the up event, so the activity start is recorded
        // before nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = open<MarketingConsentActivity>(nextStarted()).get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog()

        prompt.findViewById<View>(R.id.datePickerBtn).performClick()
        CommuterCardTest.pickDate(screen, LocalDate.of(1990, 5, 17))
        prompt.findViewById<View>(R.id.confirmBtn).performClick()
        // This waits for a dialog other than the birthday prompt, the one that follows it.
        waitUntil { ShadowDialog.getLatestDialog().let { it != prompt && it.isShowing } }
        tapDialog() // allow
        screen.tapCompose(Translation.defaultSection.continy)
        screen.tapCompose(Translation.consent.activateAllHeader)
        screen.tapCompose(Translation.defaultSection.continy)
        screen.tapCompose(Translation.defaultSection.exit)

        waitUntil { screen.isFinishing }
        val consents = consentsAtBackend(customerId)
        // Every consent target the backend holds must have its appNotification channel switched
        // on; on failure, the message prints the whole array.
        assertTrue(consents.toString(), (0 until consents.length()).all {
            consents.getJSONObject(it).getJSONObject("channels").getBoolean("appNotification")
        })
    }

    @Test
    fun `switching the language renames the languages, is kept and restarts the app on leaving`() {
        signIn("20304130")
        open(ProfileActivity::class.java).get().click(R.id.languageBtn)
        val screen = open<LanguageActivity>(nextStarted()).get()
        val group = screen.findViewById<RadioGroup>(R.id.languageRg)
        // Two radio buttons are expected, one per language.
        waitUntil { group.childCount == 2 }
        val buttons = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        assertEquals(listOf("Dansk", "Engelsk"), buttons.map { it.text.toString() })
        assertTrue(buttons[0].isChecked)

        buttons[1].performClick()
        // The same button objects are relabelled in place after the click, without the screen
        // being recreated.
        assertEquals(listOf("Danish", "English"), buttons.map { it.text.toString() })
        assertEquals("en", NStack.language.language)
        // take(2) compares only the language part of the stored value; a missing value reads as an
        // empty string and fails.
        assertEquals("en", RuntimeEnvironment.getApplication().getSharedPreferences("nstack", 0).getString("language", "")!!.take(2))

        screen.onBackPressedDispatcher.onBackPressed()
        // Leaving after a language change is expected to start SplashActivity and finish the
        // language screen.
        val restart = nextStarted()
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
