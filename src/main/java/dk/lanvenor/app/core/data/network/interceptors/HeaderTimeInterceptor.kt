package dk.lanvenor.app.core.data.network.interceptors

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.DotTime
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the app clocks in step with the server: the Date header of each response gives the
 * offset between server time and device time, which both clocks store and apply.
 */
class HeaderTimeInterceptor(private val prefManager: SharedPrefsRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response without a Date header leaves the offset as it is.
        response.headers.getDate("Date")?.let { serverTime ->
            val offset = serverTime.time - System.currentTimeMillis()
            DotTime.setOffset(prefManager, offset)
            AppTime.setOffset(prefManager, offset)
        }
        return response
    }
}
