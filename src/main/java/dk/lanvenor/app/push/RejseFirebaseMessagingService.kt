/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications, event-bus
 * reload events or an in-app dialog. Each message first gets its repositories injected and is then
 * routed by handleNotification. Payloads whose appInfo mentions "hcss" become grouped
 * notifications. Recognised RejsePushType values go to handleRejseNotification, and any other
 * payload is shown only on non-production builds. Silent pushes post reload events and may open a
 * popup, while non-silent ones reach sendNotification, which builds the tap intent, badge number
 * or group summary. A new token only starts a worker.
 */
package dk.lanvenor.app.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.EntryPointAccessors

import dk.lanvenor.app.App
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.ui.events.ReloadBreakingBannerWarnings
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import dk.lanvenor.app.core.utilities.WorkerUtils
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.InfoDialog
import dk.lanvenor.app.injection.CustomEntryPoints
import dk.rejsekort.rejsebillet.R

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class RejseFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Assigned in sendNotification just before any notify call, so it stays null until the first
     * notification is built.
     */
    private var mNotificationManager: NotificationManager? = null

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    @Inject
    lateinit var messagesRepository: MessagesRepository

    override fun onMessageReceived(message: RemoteMessage) {
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            CustomEntryPoints::class.java
        )
        // Injection runs here on every message rather than at service creation, so prefManager and
        // messagesRepository are only usable once onMessageReceived has started; onNewToken never
        // touches them.
        entryPoint.inject(this)

        Timber.d("onMessageReceived\ntitle: ${message.notification?.title}\nbody: ${message.notification?.body}\ndata ${message.data}")
        handleNotification(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Obtained firebase messaging token")

        // The token value itself is not used here; only the worker is started.
        WorkerUtils.runNotificationWorker(applicationContext)
    }

    private fun getBitmapFromDrawable(
        context: Context,
        @DrawableRes drawableId: Int,
        width: Int = 0,
        height: Int = 0
    ): Bitmap {

        // The !! throws if the resource cannot be loaded as a drawable.
        val drawable = ContextCompat.getDrawable(context, drawableId)!!

        // With the default width and height of 0, which is how the only caller uses it, the
        // drawable's intrinsic size is used; positive values are converted through mdp.
        val bitmap = Bitmap.createBitmap(
            if (width > 0) width.mdp else drawable.intrinsicWidth,
            if (height > 0) height.mdp else drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Stretching the bounds to the canvas makes the drawable fill the whole bitmap, whatever
        // size was chosen.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * These payloads carry their text under "message" rather than "body", and use their own group
     * key so they get a group summary instead of an unread-count badge.
     */
    private fun handleHCCSNotification(bundle: Map<String, String>) {
        val title = bundle["title"]
        val msg = bundle["message"]

        sendNotification(
            bundle,
            title,
            msg,
            "GROUP_KEY_HCCS_NOTIFICATIONS"
        )
    }

    private fun handleNotification(message: RemoteMessage) {
        val data = message.data
        val type = RejsePushType.from(data["type"])
        val appInfo: String? = data["appInfo"]

        // The match is a case-insensitive substring, so an appInfo of "HCSS-app" matches. It is
        // checked before the type, so such a payload is never handled as a Rejse type even when
        // its "type" is known.
        if (appInfo?.contains("hcss", true) == true) {
            handleHCCSNotification(data)
            return
        }

        // Only UNKNOWN fails this, and that covers a missing or unrecognised "type".
        if (type.shallProcessNotification()) {
            handleRejseNotification(data, type)
        } else {
            handleOtherNotification(message)
        }
    }

    private fun handleOtherNotification(message: RemoteMessage) {
        // On production builds these messages are dropped without any trace.
        if (BuildFlavorUtils.isNonProd()) {
            // The notification payload wins over the data keys when both are present.
            val title = message.notification?.title ?: message.data["title"]
            val body = message.notification?.body ?: message.data["body"]
            sendNotification(message.data, title, body)
        }
    }

    private fun handleRejseNotification(mapBundle: Map<String, String>, rejsePush: RejsePushType) {
        // Only a case-insensitive "true" counts; a missing key or any other value makes the push
        // visible.
        val isSilentPush = mapBundle["silentPush"]?.toBoolean() ?: false

        if (isSilentPush) {
            if (rejsePush.shallTriggerCustomerEvent()) {
                EventBus.getDefault().post(ReloadUserEvent())
            }
            if (rejsePush.shallTriggerMessageEvent()) {
                // Sticky posts keep the latest event, so a subscriber that registers later still
                // receives it; the user reload above is not sticky and reaches only current
                // subscribers.
                EventBus.getDefault().postSticky(ReloadMessagesEvent())
            }
            if (rejsePush.shallTriggerOrderEvent()) {
                EventBus.getDefault().postSticky(ReloadOrdersEvent())
            }

            if (rejsePush.shallTriggerReloadWarningsEvent()) {
                EventBus.getDefault().postSticky(ReloadBreakingBannerWarnings())
            }

            // Silent pushes never create a system notification and can only surface as this
            // dialog.
            showPopupForNotification(mapBundle)
        } else {
            if (rejsePush.shallShowNotification()) {
                sendOurNotification(mapBundle)
            }
        }
    }

    private fun sendNotification(
        bundle: Map<String, String>,
        title: String?,
        msg: String?,
        notificationGroupId: String = "GROUP_KEY_NOTIFICATIONS"
    ) {
        // A null or blank title or message drops the notification, including any group summary.
        if (title.isNullOrBlank() || msg.isNullOrBlank()) {
            return
        }

        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        var intent = Intent()
        // If the launch intent cannot be resolved, an empty Intent is used instead.
        packageManager.getLaunchIntentForPackage("dk.rejsekort.rejsebillet")?.let {
            intent = it
        }
        // Every data entry is copied as a string extra, so the opened activity can read the whole
        // push payload.
        val b = Bundle().apply {
            for ((key, value) in bundle) {
                putString(key, value)
            }
        }
        intent.putExtras(b)
        // Millisecond clock truncated to Int gives each notification its own id, so they stack
        // instead of replacing each other; two posted in the same millisecond share an id. The id
        // is also the PendingIntent's request code, so each notification keeps its own extras.
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // The channel id matches the one created in RejseNotificationHandler.
        val notificationBuilder =
            NotificationCompat.Builder(this, "dot-channel-id")
                .setColor(ContextCompat.getColor(this, R.color.rejseGuidePrimary))
                .setContentTitle(title)
                .setContentText(msg)
                .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.app_icon_rejsebillet_new)
                .setLargeIcon(getBitmapFromDrawable(this, R.drawable.app_icon_rejsebillet_new))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        // runBlocking holds the messaging thread until the repository is initialised and the count
        // is read, so the notification is posted with its number already set.
        runBlocking {
            messagesRepository.init()

            // The default group gets only a badge number; any other group gets a group summary
            // instead.
            if (notificationGroupId == "GROUP_KEY_NOTIFICATIONS") {
                // Use the current count of unread messages as the notification number
                notificationBuilder.setNumber(messagesRepository.getUnreadCount())
            } else {
                notificationBuilder.setGroup(notificationGroupId)

                // A fixed id means each new summary replaces the previous one, so the group keeps
                // a single summary.
                val summaryId = 0x2
                val summaryNotification =
                    NotificationCompat.Builder(
                        this@RejseFirebaseMessagingService,
                        "dot-channel-id"
                    )
                        .setSmallIcon(R.drawable.app_icon_rejsebillet_new)
                        .setStyle(
                            NotificationCompat.InboxStyle()
                                .setSummaryText(Translation.permissions.trafficUpdatesTitle)
                        )
                        .setGroup(notificationGroupId)
                        .setGroupSummary(true)
                        .build()
                mNotificationManager?.notify(summaryId, summaryNotification)
            }
        }

        mNotificationManager?.notify(notificationId, notificationBuilder.build())
    }

    private fun sendOurNotification(
        bundle: Map<String, String>
    ) {
        // Rejse pushes keep their text under "body", unlike the HCSS "message" key.
        sendNotification(bundle, bundle["title"], bundle["body"])
    }

    private fun showPopupForNotification(mapBundle: Map<String, String>) {
        val title = mapBundle["title"]
        val body = mapBundle["body"]
        // The popup needs "showPopUp" to be a case-insensitive "true" as well as a non-blank title
        // and body.
        val showPopup = mapBundle["showPopUp"]?.toBoolean() ?: false

        if (!title.isNullOrBlank() && !body.isNullOrBlank() && showPopup) {
            // show info dialog
            App.instance().activeActivity?.let { activity ->
                activity.runOnUiThread {
                    InfoDialog(activity).apply {
                        title?.let { setTitle(it) }
                        body?.let { setMessage(it) }
                        safeShow(activity)
                    }
                }
            }
        }
    }
}
