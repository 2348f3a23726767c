/*
 * Exercises the message centre against the backend stub: the unread count, the message list and
 * its read marks, opening a message, the app information page and the feedback dialog. It also
 * checks how the message model handles failed loads. One test walks the screens by clicks and back
 * navigation and checks the backend's record of read messages over HTTP. The other drives
 * MessageViewModel directly and stops the stub to make loads fail.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {

    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    fun `the message centre lists the messages, an opened one becomes read, it shows the app information and sends feedback`() {
        val phone = "20200002"
        // signIn returns the customer id, which readAtBackend uses to fetch that customer's
        // messages.
        val customer = ProfileSteps.signIn(phone)
        val centre = ProfileSteps.open<MessageCentreMainActivity>(
            Intent(RuntimeEnvironment.getApplication(), MessageCentreMainActivity::class.java)
        ).get()
        val count = centre.findViewById<TextView>(R.id.notificationCountTv)
        waitUntil { count.text == "3" }
        // The row that is listened on holds its title and count, so the user sees and taps it.
        assertTrue(centre.findViewById<View>(R.id.notificationsCl).height > 0)

        centre.findViewById<View>(R.id.notificationsCl).performClick()
        // Tapping the notifications row opens the list, and the wait needs all three rows laid
        // out.
        waitUntil { centre.findViewById<RecyclerView>(R.id.resultsRv)?.childCount == 3 }
        val first = centre.findViewById<RecyclerView>(R.id.resultsRv).getChildAt(0)
        val header = first.findViewById<TextView>(R.id.msgHeaderTv).text.toString()
        val dot = first.findViewById<View>(R.id.msgReaddot)
        assertEquals(View.VISIBLE, dot.visibility)
        // The unread mark is a small dot beside the header, not a line across the row.
        assertTrue(dot.width in 1 until first.width / 10 && dot.top < first.findViewById<View>(R.id.msgHeaderTv).bottom)
        first.performClick()
        // The detail screen shows the header of the tapped message.
        waitUntil { centre.findViewById<TextView>(R.id.headerTv)?.text == header }
        // The opened message marks itself read once its own load has come back.
        waitUntil { readAtBackend(customer, header) }
        val navController = centre.findNavController(R.id.messageCentreNav)
        // Back on the list, the first row keeps its header but its unread dot is now GONE.
        navController.popBackStack()
        waitUntil {
            val row = centre.findViewById<RecyclerView>(R.id.resultsRv)?.getChildAt(0)
            row?.findViewById<TextView>(R.id.msgHeaderTv)?.text == header &&
                row.findViewById<View>(R.id.msgReaddot).visibility == View.GONE
        }
        // A second back returns to the centre's start, where the count drops from 3 to 2 after one
        // message was read.
        navController.popBackStack()
        waitUntil { centre.findViewById<TextView>(R.id.notificationCountTv)?.text == "2" }

        centre.findViewById<View>(R.id.appInfoBtn).performClick()
        // The app information page shows the signed-in phone number.
        waitUntil { centre.findViewById<TextView>(R.id.phoneNumberTv)?.text?.contains(phone) == true }
        navController.popBackStack()

        waitUntil { centre.findViewById<View>(R.id.feedbackBtn) != null }
        centre.findViewById<View>(R.id.feedbackBtn).performClick()
        // getLatestDialog here is the feedback dialog the button just showed.
        val feedback = ShadowDialog.getLatestDialog()
        feedback.findViewById<EditText>(R.id.feedbackName).setText("Ada Lovelace")
        feedback.findViewById<EditText>(R.id.feedbackText).setText("Fine app")
        feedback.findViewById<View>(R.id.submitFeedbackBtn).performClick()
        // Submitting replaces the latest dialog with another one, which must hold the success
        // title.
        waitUntil { ShadowDialog.getLatestDialog() != feedback }
        assertTrue(ProfileSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains(Translation.userfeedbackinput.successTitle))
    }

    @Test
    fun `messages that cannot be loaded empty the count when asked to, else show their error`() {
        ProfileSteps.signIn("20200012")
        val centre = ProfileSteps.open<MessageCentreMainActivity>(
            Intent(RuntimeEnvironment.getApplication(), MessageCentreMainActivity::class.java)
        ).get()
        val messages = ViewModelProvider(centre)[MessageViewModel::class.java]
        var error: StdError? = null
        // The first error the model emits is caught here; null means none has come yet.
        centre.lifecycleScope.launch { error = messages.viewErrorFlow.first() }
        messages.getMessages()
        waitUntil { messages.unreadCount.value == 3 }

        // With the stub stopped, every later load fails.
        BackendStub.stop()
        messages.getMessages(shouldResetOnError = true)
        waitUntil { messages.unreadCount.value == 0 && messages.messageResults.value.isEmpty() }
        // Asking for a reset on error empties the count and the list without emitting an error.
        // The plain call afterwards does emit one.
        assertEquals(null, error)
        messages.getMessages()
        waitUntil { error != null }
    }

    private fun readAtBackend(customerId: String, header: String): Boolean {
        // Fetches page 0 of the customer's messages straight from the stub, bypassing the app. use
        // closes the response.
        val request = Request.Builder().url(BackendStub.baseUrl() + "mobileApi/Customer/$customerId/Messages/0").build()
        val messages = OkHttpClient().newCall(request).execute().use { JSONArray(it.body!!.string()) }
        // Returns true when any message with this header is marked IsRead; a missing field counts
        // as false through optBoolean.
        return (0 until messages.length()).any {
            messages.getJSONObject(it).let { m -> m.optString("Header") == header && m.optBoolean("IsRead") }
        }
    }
}
