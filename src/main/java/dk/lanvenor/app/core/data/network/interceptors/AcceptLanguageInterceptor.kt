package dk.lanvenor.app.core.data.network.interceptors

import dk.nodes.nstack.kotlin.NStack
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the backend for texts in the language the app shows, e.g. "da-DK".
 */
class AcceptLanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", NStack.language.toLanguageTag())
            .build()
        return chain.proceed(request)
    }
}
