/*
 * OkHttp interceptor that fails a request early when no internet connection is available, and
 * otherwise logs the connection in use and passes the request on unchanged.
 */
package dk.lanvenor.app.core.data.network.interceptors

import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.features.nstack.Translation
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ConnectionInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing IOException stops the chain before any network work, with the translated status
        // text as the exception message.
        if (!InternetService.getInstance().isInternetAvailable()) {
            throw IOException(Translation.ticketdetailticketinfo.ticketInternetStatus)
        }
        Timber.v("<-- Connection: ${chain.connection()?.hashCode()} - ${chain.connection()} ")
        val request = chain.request()
        return chain.proceed(request)
    }

}
