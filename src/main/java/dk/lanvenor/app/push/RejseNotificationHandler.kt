package dk.lanvenor.app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object RejseNotificationHandler {
    fun createChannelAndHandleNotifications(context: Context) {
        // The id of the channel.
        val id = "dot-channel-id"
        // The user-visible name of the channel.
        val name = "RejseBillet"
        // The user-visible description of the channel.
        val description = "Notifications from RejseBillet"
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Must match the "dot-channel-id" passed to the notification builders, or posted
        // notifications have no channel to appear in.
        val mChannel = NotificationChannel(id, name, importance)

        // Configure the notification channel.
        mChannel.description = description
        mChannel.setShowBadge(true)

        val nm =
            context.getSystemService(NotificationManager::class.java)

        nm?.createNotificationChannel(mChannel)
    }
}
