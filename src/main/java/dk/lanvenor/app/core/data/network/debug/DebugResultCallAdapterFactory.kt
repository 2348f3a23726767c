package dk.lanvenor.app.core.data.network.debug

import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Non-production aid: every call keeps its result, and each failed one is reported in the log with
 * its status, operation id and error body, so network errors can be followed while testing.
 */
class DebugResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()
            override fun adapt(call: Call<Any>): Any = delegate.adapt(DebugCall(call))
        }
    }

    private class DebugCall<T>(private val call: Call<T>) : Call<T> {
        override fun execute(): Response<T> = call.execute().also(::report)

        override fun enqueue(callback: Callback<T>) = call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                report(response)
                callback.onResponse(this@DebugCall, response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                Timber.w(t, "Network call failed: ${call.request().url}")
                callback.onFailure(this@DebugCall, t)
            }
        })

        private fun report(response: Response<T>) {
            if (!response.isSuccessful) {
                // Reads a copy of the buffered error body, so the caller can still read it.
                val body = response.errorBody()?.source()?.run {
                    request(Long.MAX_VALUE)
                    buffer.clone().readUtf8()
                }
                Timber.w("HTTP ${response.code()} ${call.request().url} operation ${response.headers()["X-OPERATION-ID"]}: $body")
            }
        }

        override fun isExecuted(): Boolean = call.isExecuted
        override fun cancel() = call.cancel()
        override fun isCanceled(): Boolean = call.isCanceled
        override fun clone(): Call<T> = DebugCall(call.clone())
        override fun request(): Request = call.request()
        override fun timeout(): Timeout = call.timeout()
    }
}
