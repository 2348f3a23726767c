/*
 * Converts a TextTranslationResponse to and from a JSON object with the string keys "language" and
 * "text", using one Moshi String adapter for both values. fromJson skips unknown keys, keeps the
 * last value for a repeated key, and builds the entry only after the closing brace. toJson rejects
 * a null entry and writes both keys in a fixed order.
 */
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextTranslationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TextTranslationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("language", "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * 45 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 23 for
     * "TextTranslationResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TextTranslationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TextTranslationResponse {
        reader.beginObject()
        var language: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, while a key that never appears
                // fails after endObject with missingProperty.
                0 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "language", reader)
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TextTranslationResponse(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextTranslationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
