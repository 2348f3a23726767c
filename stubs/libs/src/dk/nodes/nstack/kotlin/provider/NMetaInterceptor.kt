/*
 * Stand-in for NStack's N-Meta interceptor (see dk.nodes.nstack.kotlin.NStack): it tells each
 * request which platform, environment, app version, OS version and device sent it.
 */
package dk.nodes.nstack.kotlin.provider

import okhttp3.Interceptor
import okhttp3.Response

class NMetaInterceptor(
    private val environment: String,
    private val versionName: String,
    private val osVersion: String,
    private val deviceModel: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("N-Meta", "android;$environment;$versionName;$osVersion;$deviceModel")
                .build()
        )
}
