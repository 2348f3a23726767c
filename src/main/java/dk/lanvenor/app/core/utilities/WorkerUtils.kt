/*
 * Schedules a one-time `NotificationWorker` through WorkManager, with retries backing off
 * exponentially from 30 seconds.
 */
package dk.lanvenor.app.core.utilities

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dk.lanvenor.app.push.NotificationWorker
import java.util.concurrent.TimeUnit

object WorkerUtils {
    fun runNotificationWorker(context: Context) {
        val workRequest =
            OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30,
                    TimeUnit.SECONDS,
                ).build()
        // This is a plain enqueue, not unique work, so each call adds a separate request.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
