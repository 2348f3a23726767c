package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Binds the snake_case JSON keys, such as access_token, to camelCase properties; all three are
 * declared non-nullable.
 */
@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int
)
