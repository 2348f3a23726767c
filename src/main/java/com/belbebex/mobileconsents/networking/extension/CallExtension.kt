/*
 * Suspends until an OkHttp Call finishes, enqueueing it through Firebase Performance's OkHttp
 * wrapper. It resumes with the response body, or with the IOException from the network or from
 * bodyOrThrow. Cancelling the coroutine also cancels the call.
 */
package com.belbebex.mobileconsents.networking.extension

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun Call.enqueueSuspending(): ResponseBody {
    return suspendCancellableCoroutine { continuation ->
        FirebasePerfOkHttpClient.enqueue(this, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    continuation.resume(response.bodyOrThrow())
                } catch (e: IOException) {
                    continuation.resumeWithException(e)
                }
            }
        })
        // Registered so that a cancelled coroutine aborts the in-flight request, not just the wait
        // for it.
        continuation.invokeOnCancellation { cancel() }
    }
}
