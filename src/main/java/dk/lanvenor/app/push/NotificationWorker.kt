/*
 * Registers the device's Firebase Cloud Messaging token with the backend as a WorkManager job.
 * Dependencies are injected during construction, so they are set before doWork reads them. doWork
 * blocks on the first boolean emitted by a callback-based flow, which reports whether fetching,
 * registering and storing the token all succeeded. getResult turns that boolean into success,
 * retry or final failure.
 */
package dk.lanvenor.app.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.EntryPointAccessors
import dk.lanvenor.app.arch.extensions.runBlockingOrThrow
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.usecases.user.RegisterPushDeviceUseCase
import dk.lanvenor.app.injection.CustomEntryPoints
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    private var counter = 0

    init {
        EntryPointAccessors.fromApplication(context.applicationContext, CustomEntryPoints::class.java)
            .inject(this)
    }

    @Inject
    lateinit var registerPushDeviceUseCase: RegisterPushDeviceUseCase

    @Inject
    lateinit var sharedPrefsRepository: SharedPrefsRepository

    @Inject
    lateinit var customer: CustomerManager

    override fun doWork(): Result {
        // Without a customer there is nothing to register, so the job ends without retrying.
        if (customer.customerSafe == null) {
            Timber.w("No customer found, cannot subscribe to push")
            return Result.failure()
        }
        val callbackFlow = handleStoringFCMToken(sharedPrefsRepository)
        // first() suspends until one value arrives and then cancels the flow, which releases
        // awaitClose below.
        val isSuccessFlow = runBlocking {
            callbackFlow.first()
        }

        return getResult(isSuccessFlow)
    }

    fun getResult(isSuccess: Boolean): Result {
        Timber.d("NotificationWorker isSuccess: $isSuccess")
        return if (isSuccess) {
            Result.success()
        } else {
            // With runAttemptCount 0, counter is 1 and the job retries. At runAttemptCount 5,
            // counter is 6, which exceeds MAX_COUNTER, so the job fails.
            counter = runAttemptCount + 1
            if (counter > MAX_COUNTER) Result.failure() else Result.retry()
        }
    }

    /**
     * Emits true only if registration succeeds. Emits false if the token fetch fails or
     * registration throws.
     */
    private fun handleStoringFCMToken(sharedPreferences: SharedPrefsRepository) = callbackFlow {
        val channel = this
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            channel.launch {
            try {
                runBlocking { registerPushDeviceUseCase(token).runBlockingOrThrow() }
                // The token is stored only after the backend accepts it.
                sharedPreferences.fcmToken = token
                Timber.i("Token changed")
                channel.trySend(true)
            } catch (t: Exception) {
                Timber.e(t, "Failed to complete registration, API failed")
                channel.trySend(false)
            }
            }
        }
            .addOnFailureListener { t ->
                Timber.e(t, "Failed to complete getting token from firebase")
                channel.trySend(false)
            }

        // callbackFlow requires awaitClose; the block must stay open until the collector cancels
        // it.
        awaitClose()
    }

    companion object {
        private const val MAX_COUNTER = 5
    }
}
