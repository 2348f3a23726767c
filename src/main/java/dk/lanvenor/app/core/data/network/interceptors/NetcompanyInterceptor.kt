package dk.lanvenor.app.core.data.network.interceptors

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.Device
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Identifies the installation to the backend on every call. When an error id is set in the debug
 * menu it is sent too, so the backend answers with that error.
 */
class NetcompanyInterceptor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val device: Device
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("InstallationNumber", device.installationNumber)
            .header("AppVersion", device.appVersion)
            .header("OsVersion", device.osVersion)
        sharedPrefsRepository.mockedErrorHeaderForApi
            ?.takeIf { it.isNotBlank() }
            ?.let { builder.header("MockedError", it) }
        return chain.proceed(builder.build())
    }
}
