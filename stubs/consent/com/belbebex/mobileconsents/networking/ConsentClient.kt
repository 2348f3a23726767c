// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.networking

import com.belbebex.mobileconsents.ConsentItem
import com.belbebex.mobileconsents.MobileConsentSdk
import com.belbebex.mobileconsents.adapter.moshi
import com.belbebex.mobileconsents.networking.extension.enqueueSuspending
import com.belbebex.mobileconsents.networking.request.ApplicationPropertiesRequest
import com.belbebex.mobileconsents.networking.request.TokenRequest
import com.belbebex.mobileconsents.networking.response.TemplateTextsResponse
import com.belbebex.mobileconsents.networking.response.TextTranslationResponse
import com.belbebex.mobileconsents.networking.response.TokenResponse
import com.belbebex.mobileconsents.networking.response.toDomain
import com.squareup.moshi.Types
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * The consent solution as served: its texts and its items.
 */
internal data class ConsentSolution(
    val id: UUID,
    val templateTexts: TemplateTextsResponse,
    val items: List<ConsentItem>,
)

/**
 * Talks to the consent server at sdk.baseUrl: a client-credentials token, the consent solution,
 * and the given consents.
 */
internal class ConsentClient(private val sdk: MobileConsentSdk) {

    private val client = OkHttpClient()
    private val baseUrl = sdk.baseUrl.toHttpUrl()
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val anyAdapter = moshi.adapter(Any::class.java)
    private val textsAdapter = moshi.adapter<List<TextTranslationResponse>>(
        Types.newParameterizedType(List::class.java, TextTranslationResponse::class.java)
    )
    private var accessToken: String? = null

    private suspend fun call(path: String, body: String? = null): String {
        val token = if (path == TOKEN_PATH) null else token()
        val request = Request.Builder()
            .url(baseUrl.resolve(path)!!)
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .apply { body?.let { post(it.toRequestBody(jsonType)) } }
            .build()
        return client.newCall(request).enqueueSuspending().use { it.string() }
    }

    private suspend fun token(): String = accessToken ?: run {
        val credentials = sdk.credentials
        val request = TokenRequest(credentials.clientId, credentials.clientSecret, "client_credentials")
        val response = call(TOKEN_PATH, moshi.adapter(TokenRequest::class.java).toJson(request))
        requireNotNull(moshi.adapter(TokenResponse::class.java).fromJson(response)).accessToken
            .also { accessToken = it }
    }

    suspend fun getConsentSolution(): ConsentSolution {
        val json = call("consent-solutions/${sdk.credentials.solutionId}")
        val solution = anyAdapter.fromJson(json) as Map<*, *>
        return ConsentSolution(
            id = UUID.fromString(solution["id"] as String),
            templateTexts = requireNotNull(
                moshi.adapter(TemplateTextsResponse::class.java).fromJsonValue(solution["templateTexts"])
            ),
            items = (solution["consentItems"] as List<*>).map { it as Map<*, *> }.map { item ->
                ConsentItem(
                    id = UUID.fromString(item["id"] as String),
                    type = ConsentItem.Type.fromKey(item["type"] as String),
                    required = item["required"] == true,
                    shortText = textsAdapter.fromJsonValue(item["shortText"]).orEmpty().map { it.toDomain() },
                    longText = textsAdapter.fromJsonValue(item["longText"]).orEmpty().map { it.toDomain() },
                )
            }
        )
    }

    suspend fun postConsents(userId: UUID, consents: Map<UUID, Boolean>) {
        val context = sdk.context
        val body = mapOf(
            "userId" to userId.toString(),
            "applicationProperties" to ApplicationPropertiesRequest(
                operatingSystem = "Android",
                applicationId = context.packageName,
                applicationName = context.applicationInfo.loadLabel(context.packageManager).toString(),
            ),
            "consents" to consents.map { (id, consented) ->
                mapOf("consentItemId" to id.toString(), "consented" to consented)
            },
        )
        call("consent-solutions/${sdk.credentials.solutionId}/consents", anyAdapter.toJson(body))
    }

    private companion object {
        const val TOKEN_PATH = "auth/token"
    }
}
