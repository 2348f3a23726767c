/*
 * Holds the operating system, application id and application name, which Moshi writes as a JSON
 * object under the same key names.
 */
package com.belbebex.mobileconsents.networking.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApplicationPropertiesRequest(
    @Json(name = "operatingSystem") val operatingSystem: String,
    @Json(name = "applicationId") val applicationId: String,
    @Json(name = "applicationName") val applicationName: String
)
