/*
 * Converts ApplicationPropertiesRequest to and from JSON for Moshi. fromJson matches each key by
 * index against a fixed options table and reads its value with one shared String adapter. It skips
 * unknown keys and throws if any of the three values is null or absent. toJson writes all three
 * values in a fixed order and rejects a null request.
 */
package com.belbebex.mobileconsents.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType")
internal class ApplicationPropertiesRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApplicationPropertiesRequest>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches 0,
   * 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operatingSystem", "applicationId", "applicationName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "operatingSystem")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApplicationPropertiesRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApplicationPropertiesRequest {
    var operatingSystem: String? = null
    var applicationId: String? = null
    var applicationName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a known key fails at once with unexpectedNull, instead of later as a
            // missing property.
            operatingSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operatingSystem", "operatingSystem",
                reader)
        }
        1 -> {
            applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationId", "applicationId",
                reader)
        }
        2 -> {
            applicationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationName", "applicationName",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null, which ends in missingProperty; for example,
    // an object with only operatingSystem and applicationId fails on applicationName.
    return ApplicationPropertiesRequest(
        operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem", "operatingSystem", reader),
        applicationId = applicationId ?: throw Util.missingProperty("applicationId", "applicationId", reader),
        applicationName = applicationName ?: throw Util.missingProperty("applicationName", "applicationName", reader)
      )
  }

  public override fun toJson(writer: JsonWriter, value_: ApplicationPropertiesRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, in this order, because the properties are non-null.
    writer.beginObject()
    writer.name("operatingSystem")
    stringAdapter.toJson(writer, value_.operatingSystem)
    writer.name("applicationId")
    stringAdapter.toJson(writer, value_.applicationId)
    writer.name("applicationName")
    stringAdapter.toJson(writer, value_.applicationName)
    writer.endObject()
  }
}
