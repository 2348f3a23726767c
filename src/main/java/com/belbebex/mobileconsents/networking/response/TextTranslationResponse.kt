package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A data class to hold a single translation entry
 */
@JsonClass(generateAdapter = true)
data class TextTranslationResponse(
    @Json(name = "language") val language: String,
    @Json(name = "text") val text: String
)
