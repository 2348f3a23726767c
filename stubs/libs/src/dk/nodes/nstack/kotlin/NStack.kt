/*
 * Stand-in for NStack (dk.nodes.nstack:nstack-kotlin), the translation and app-update service
 * client. No served version holds the API the app calls. This one asks its server (NStack.baseUrl,
 * pointed at the stub backend) for the app-open result, and keeps the chosen language.
 */
package dk.nodes.nstack.kotlin

import android.app.Application
import android.content.Context
import dk.nodes.nstack.kotlin.models.AppOpen
import dk.nodes.nstack.kotlin.models.AppOpenData
import dk.nodes.nstack.kotlin.models.ClientInfo
import dk.nodes.nstack.kotlin.models.Error
import dk.nodes.nstack.kotlin.models.Result
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object NStack {

    /**
     * Base URL of the NStack server, ending in "/": the path nstack/ of the app's backend
     * (system property app.backend.url, as NetworkModule reads it). Null: no server is set, and every call fails.
     */
    @JvmStatic
    var baseUrl: String? = null
        get() = field ?: System.getProperty("app.backend.url")?.let { it + "nstack/" }

    private const val PREFS = "nstack"
    private const val KEY_LANGUAGE = "language"

    // The texts the app compiles in (its Translation class) are Danish, so Danish is the default.
    private val defaultLanguage = Locale("da", "DK")

    private val client by lazy { OkHttpClient() }

    private val application: Application?
        get() = runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Application?
        }.getOrNull()

    private var currentLanguage: Locale? = null

    /**
     * The language texts and formats follow. A choice is kept in the app's preferences, so it
     * outlives a restart.
     */
    var language: Locale
        @JvmName("currentLanguage")
        get() = currentLanguage ?: (storedLanguage() ?: defaultLanguage).also { currentLanguage = it }
        set(value) {
            currentLanguage = value
            application?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()
                ?.putString(KEY_LANGUAGE, value.toLanguageTag())?.apply()
        }

    fun getLanguage(): Locale = language

    /**
     * The languages of the last app-open answer; until one came, only the current language.
     */
    var availableLanguages: List<Locale> = emptyList()
        get() = field.ifEmpty { listOf(language) }
        private set

    private fun storedLanguage(): Locale? =
        application?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY_LANGUAGE, null)
            ?.let { Locale.forLanguageTag(it) }

    /**
     * Applies the texts of the current language. The only texts this stand-in has are the ones the
     * app compiles in, which are already in place, so there is nothing to replace.
     */
    fun translate() {
    }

    fun getAppClientInfo(): ClientInfo {
        val app = application
        val versionName = app?.let {
            runCatching { it.packageManager.getPackageInfo(it.packageName, 0).versionName }.getOrNull()
        }
        return ClientInfo(versionName = versionName ?: "")
    }

    /**
     * Tells the server that the app opened, in which version and language, and returns its answer:
     * the update the app should offer and the languages it has.
     */
    suspend fun appOpen(): Result<AppOpen> = withContext(Dispatchers.IO) {
        try {
            val body = JSONObject()
                .put("platform", "android")
                .put("version", getAppClientInfo().versionName)
                .put("language", language.toLanguageTag())
            val answer = post("open", body)
            val appOpen = AppOpen(AppOpenData.fromJson(answer.getJSONObject("data")))
            appOpen.data.localize.map { Locale.forLanguageTag(it.language.locale) }
                .takeIf { it.isNotEmpty() }
                ?.let { availableLanguages = it }
            Result.Success(appOpen)
        } catch (e: Exception) {
            Result.Error(Error.UnknownError)
        }
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val url = checkNotNull(baseUrl) { "No NStack server is set" } + path
        val request = Request.Builder()
            .url(url)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "NStack answered ${response.code}" }
            return JSONObject(response.body?.string() ?: "{}")
        }
    }

    object RateReminder {
        /**
         * Sends the user's answer to a rate reminder to the server; a failure is thrown.
         */
        suspend fun action(action: String) {
            withContext(Dispatchers.IO) {
                post("rate-reminder/actions", JSONObject().put("action", action))
            }
        }
    }
}
