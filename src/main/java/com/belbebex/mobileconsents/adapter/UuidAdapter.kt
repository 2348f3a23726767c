/*
 * Converts between JSON strings and UUID values for Moshi, and turns a malformed string into a
 * JsonDataException that keeps the original exception as its cause.
 */
package com.belbebex.mobileconsents.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.util.UUID

// Moshi adapter that reads and writes UUIDs as strings
val uuidAdapter: Any = object {
    @FromJson
    fun fromJson(uuid: String): UUID? =
        try {
            UUID.fromString(uuid)
        } catch (e: IllegalArgumentException) {
            // The rethrow reports bad input as a JSON data error that names the offending string.
            throw JsonDataException("Couldn't parse UUID: $uuid", e)
        }

    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()
}
