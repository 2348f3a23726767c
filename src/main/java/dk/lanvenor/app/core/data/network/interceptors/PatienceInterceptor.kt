package dk.lanvenor.app.core.data.network.interceptors

import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Holds every call back for a moment in non-production flavors, so loading states can be seen;
 * production calls go straight through.
 */
class PatienceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (BuildFlavorUtils.isNonProd()) Thread.sleep(DELAY_MILLIS)
        return chain.proceed(chain.request())
    }

    private companion object {
        const val DELAY_MILLIS = 2000L
    }
}
