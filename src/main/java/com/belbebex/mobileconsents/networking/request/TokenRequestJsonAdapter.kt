/*
 * Converts TokenRequest to and from a JSON object keyed client_id, client_secret and grant_type,
 * using one shared String adapter for all three. fromJson collects values into nullable locals in
 * any key order, skips unknown keys, and builds the request only after endObject. toJson writes
 * the three keys in a fixed order. A JSON null for a known key, a missing key, or a null request
 * passed to toJson each throws.
 */
package com.belbebex.mobileconsents.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class TokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRequest>() {
  /**
   * The index order here must match the 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "client_secret",
      "grant_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * A capacity of 34 equals the length of GeneratedJsonAdapter(TokenRequest), so the builder never
   * has to grow.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TokenRequest").append(')') }

  public override fun fromJson(reader: JsonReader): TokenRequest {
    var clientId: String? = null
    var clientSecret: String? = null
    var grantType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> clientId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clientId", "client_id", reader)

        1 -> clientSecret = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clientSecret", "client_secret", reader)

        2 -> grantType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("grantType", "grant_type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty naming both
    // the Kotlin and JSON names.
    return TokenRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
            reader),
        grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.endObject()
  }
}
