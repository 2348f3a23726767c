package dk.lanvenor.app.core.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The MitID broker answers in JSON; this asks for it on every broker call.
 */
class NesteIdBrokerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
