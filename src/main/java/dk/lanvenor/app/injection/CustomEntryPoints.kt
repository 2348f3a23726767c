/*
 * Gives FeedbackDialog, NotificationWorker and RejseFirebaseMessagingService access to the
 * singleton component: code obtains this entry point and calls inject, which fills that object's
 * @Inject members.
 */
package dk.lanvenor.app.injection

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackDialog
import dk.lanvenor.app.push.NotificationWorker
import dk.lanvenor.app.push.RejseFirebaseMessagingService

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CustomEntryPoints {
    fun inject(dialog: FeedbackDialog)
    fun inject(notificationWorker: NotificationWorker)
    fun inject(rejseFirebaseMessagingService: RejseFirebaseMessagingService)
}
