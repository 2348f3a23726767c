// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.networking.extension

import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * The body of a successful response; an HTTP error or a missing body is an IOException.
 */
internal fun Response.bodyOrThrow(): ResponseBody {
    if (!isSuccessful) {
        close()
        throw IOException("HTTP $code for ${request.method} ${request.url}")
    }
    return body ?: throw IOException("No body for ${request.method} ${request.url}")
}
