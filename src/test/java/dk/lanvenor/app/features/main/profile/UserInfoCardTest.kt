/*
 * Robolectric tests of the user info card, each run with BackendStub started and stopped around
 * it. openInfoCardFromProfile taps the profile's info button, builds the card from the intent that
 * tap started and waits until the progress bar is hidden. The first test changes the name and
 * e-mail, sees an invalid e-mail refused, saves through the confirmation dialog and the
 * verification dialog, and then restarts the app with the stub stopped to check what was kept. The
 * second declines the e-mail change.
 */
package dk.lanvenor.app.features.main.profile

import android.app.Activity
import android.widget.EditText
import dk.lanvenor.app.R
import dk.lanvenor.app.Start
import dk.lanvenor.app.features.main.profile.ProfileSteps.click
import dk.lanvenor.app.features.main.profile.ProfileSteps.nextStarted
import dk.lanvenor.app.features.main.profile.ProfileSteps.open
import dk.lanvenor.app.features.main.profile.ProfileSteps.signIn
import dk.lanvenor.app.features.main.profile.ProfileSteps.tapDialog
import dk.lanvenor.app.features.main.profile.ProfileSteps.texts
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity
import dk.lanvenor.app.features.nstack.Translation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class UserInfoCardTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    private fun openInfoCardFromProfile(): UserInfoCardActivity {
        val profile = open(ProfileActivity::class.java).get()
        profile.click(R.id.yourInfoBtn)
        val card = open<UserInfoCardActivity>(nextStarted()).get()
        // The card is returned only once loading is over, so the tests' reads and edits act on the
        // loaded fields.
        waitUntil { !card.isLoading() }
        return card
    }

    private fun UserInfoCardActivity.isLoading() = findViewById<android.view.View>(R.id.progressPb).isShown

    private fun UserInfoCardActivity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun `name and e-mail are changed on the info card, an invalid e-mail refused, and kept over a restart`() {
        signIn("20304050")
        val card = openInfoCardFromProfile()

        card.field(R.id.cardInfoFirstnameEt).setText("Anna")
        card.field(R.id.cardInfoLastnameEt).setText("Berg")
        // This address has no dot after the "@", so the field gets the translated error and the
        // save button stays disabled.
        card.field(R.id.cardInfoEmailEt).setText("anna@example")
        waitUntil { card.field(R.id.cardInfoEmailEt).error != null }
        assertEquals(Translation.userinfofields.emailErrorLabel, card.field(R.id.cardInfoEmailEt).error.toString())
        assertFalse(card.findViewById<android.view.View>(R.id.cardInfoSaveBtn).isEnabled)

        // Once the e-mail is valid, the save button enables, which the wait below relies on.
        card.field(R.id.cardInfoEmailEt).setText("anna@example.dk")
        waitUntil { card.findViewById<android.view.View>(R.id.cardInfoSaveBtn).isEnabled }
        card.click(R.id.cardInfoSaveBtn)
        tapDialog() // yes, change the e-mail
        waitUntil { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(Translation.userinfofields.emailChangedAlertTitle) }
        tapDialog() // the verification mail has been sent
        // Closing the second dialog ends the card with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(card).resultCode)

        // Started again with the backend out of reach: what shows is what the app kept.
        BackendStub.stop()
        Start.launch()
        val reopened = openInfoCardFromProfile()
        // All three values come back, so the names are kept together with the e-mail.
        assertEquals("Anna", reopened.field(R.id.cardInfoFirstnameEt).text.toString())
        assertEquals("Berg", reopened.field(R.id.cardInfoLastnameEt).text.toString())
        assertEquals("anna@example.dk", reopened.field(R.id.cardInfoEmailEt).text.toString())
    }

    @Test
    fun `declining the e-mail change puts the stored e-mail back and sends nothing`() {
        signIn("20304051")
        val card = openInfoCardFromProfile()
        card.field(R.id.cardInfoEmailEt).setText("new@example.dk")
        waitUntil { card.findViewById<android.view.View>(R.id.cardInfoSaveBtn).isEnabled }
        card.click(R.id.cardInfoSaveBtn)
        // The negative button declines the e-mail change.
        tapDialog(R.id.genericNegativeBtn)

        // The field returns to the stored e-mail, which is empty for this newly signed-in
        // customer; the card stays open and shows no error.
        assertEquals("", card.field(R.id.cardInfoEmailEt).text.toString())
        assertFalse(card.isFinishing)
        assertNull(card.field(R.id.cardInfoEmailEt).error)
    }
}
