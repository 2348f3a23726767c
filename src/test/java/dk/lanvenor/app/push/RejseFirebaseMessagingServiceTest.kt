/*
 * Feeds data-only push messages straight to the messaging service and checks two kinds of outcome.
 * One is notifications posted to the system notification manager, read back through Robolectric's
 * shadow. The other is reload events posted on the default EventBus. Sticky events are cleared
 * before each test, because the default bus is shared and keeps sticky events between tests. A
 * subscriber collects the non-sticky ReloadUserEvent.
 */
package dk.lanvenor.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import dk.lanvenor.app.core.ui.events.ReloadBreakingBannerWarnings
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.features.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RejseFirebaseMessagingServiceTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own freshly created
     * service.
     */
    private val service = Robolectric.buildService(RejseFirebaseMessagingService::class.java).create().get()
    /**
     * A getter, so each read returns the notifications posted so far rather than a list fixed when
     * the test instance was built.
     */
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications

    /** Non-sticky events posted while a test runs. */
    private val posted = mutableListOf<Any>()
    private val subscriber = object {
        @Subscribe
        fun onUser(event: ReloadUserEvent) {
            posted += event
        }
    }

    @Before
    fun register() {
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(subscriber)
    }

    /** The message as Firebase hands it to the service: its data payload. */
    private fun receive(vararg data: Pair<String, String>) {
        // The Bundle holds one string extra per pair, and these become the message's data payload.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        // A notification's id is the millisecond it was posted in.
        Thread.sleep(2)
    }

    @Test
    fun `a shown push of each known type and an hcss push become notifications that open the app`() {
        val shown = listOf("new_message", "ticket_cancel", "ticket_refund", "ticket_updated", "customer_updated", "card_subscription")
        // Every type in this list carries a title and a non-blank body, so each one is expected to
        // post a notification bearing its own title.
        shown.forEach { receive("type" to it, "title" to "Title $it", "body" to "Body $it") }
        // The HCSS push uses the appInfo and message keys instead of type and body.
        receive("appInfo" to "HCSS", "title" to "Trafik", "message" to "Forsinkelse")

        val texts = notifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        shown.forEach { assertTrue(texts.toString(), "Title $it" in texts) }
        // The first notification's tap intent, read from its PendingIntent, must target the splash
        // screen.
        val tapped = shadowOf(notifications.first().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tapped.component?.className)
        // Each notification, older ones too, opens its own message.
        notifications.filter { it.contentIntent != null }.forEach {
            assertEquals(it.extras.getString(Notification.EXTRA_TITLE), shadowOf(it.contentIntent).savedIntent.getStringExtra("title"))
        }
        // single fails if the HCSS push produced no notification with this title, or more than
        // one.
        val hcss = notifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Trafik" }
        assertEquals("GROUP_KEY_HCCS_NOTIFICATIONS", hcss.group)
        // Besides the HCSS notification itself, a group summary with the same group key must be
        // posted.
        assertTrue(notifications.any { it.group == "GROUP_KEY_HCCS_NOTIFICATIONS" && it.flags and Notification.FLAG_GROUP_SUMMARY != 0 })
    }

    @Test
    fun `silent pushes post their reload events and no notification`() {
        receive("type" to "customer_updated", "silentPush" to "true")
        // customer_updated posts exactly one ReloadUserEvent as a normal event and a sticky
        // ReloadMessagesEvent, but no ReloadOrdersEvent.
        assertEquals(1, posted.size)
        assertNotNull(EventBus.getDefault().getStickyEvent(ReloadMessagesEvent::class.java))
        assertNull(EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java))

        // The silentPush value is matched regardless of case: TRUE here counts as silent just as
        // true did above.
        receive("type" to "app_warning", "silentPush" to "TRUE")
        assertNotNull(EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java))
        assertNotNull(EventBus.getDefault().getStickyEvent(ReloadBreakingBannerWarnings::class.java))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun `shown warnings, beta invites, unknown types and texts without a body show nothing`() {
        receive("type" to "app_warning", "title" to "T", "body" to "B")
        receive("type" to "beta_invite", "title" to "T", "body" to "B")
        receive("type" to "something_else", "title" to "T", "body" to "B")
        // A body made of a single space counts as no body.
        receive("type" to "new_message", "title" to "T", "body" to " ")

        assertTrue(notifications.isEmpty())
        // None of these pushes posts a ReloadUserEvent either.
        assertTrue(posted.isEmpty())
    }
}
