/*
 * Reads and writes the JSON object behind TemplateTextsResponse with Moshi's streaming reader and
 * writer, where every field holds a list of TextTranslationResponse entries. fromJson matches each
 * key against a prebuilt name table and parses the value with one of two list adapters taken from
 * the Moshi instance at construction. It keeps each result in a local variable and builds the
 * response only after the closing brace is consumed. Nine fields must be present and non-null,
 * while the last three may be absent or null. toJson writes all twelve keys in one fixed order.
 */
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateTextsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateTextsResponse>() {

    /**
     * selectName returns a name's position in this table, and the when branches in fromJson switch
     * on that number, so inserting or reordering a name here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "acceptAllButton", "rejectAllButton", "acceptSelectedButton",
        "savePreferencesButton", "privacyCenterTitle", "privacyPreferencesTabLabel",
        "privacyCenterButton", "poweredByCoiLabel", "consentPreferencesLabel",
        "requiredTableSectionHeader", "optionalTableSectionHeader", "readMoreScreenHeader"
    )

    /**
     * Shared by the nine required keys; a JSON null comes back from it as null, and each use in
     * fromJson turns that into an unexpectedNull error.
     */
    private val listOfTextTranslationResponseAdapter: JsonAdapter<List<TextTranslationResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TextTranslationResponse::class.java
            ), emptySet(), "acceptAllButton"
        )

    /**
     * Same list type as the adapter above, but fromJson stores its result with no null check, so
     * the last three fields can end up null.
     */
    private val nullableListOfTextTranslationResponseAdapter: JsonAdapter<List<TextTranslationResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TextTranslationResponse::class.java
            ), emptySet(), "requiredTableSectionHeader"
        )

    /**
     * The capacity 43 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 21 for "TemplateTextsResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TemplateTextsResponse").append(')')
    }

    /**
     * Every local starts as null, so after the loop null means either the key never appeared or,
     * for an optional key, it was explicitly null. Keys may come in any order, and a repeated key
     * overwrites the earlier value. For example, {"acceptAllButton": null} fails at once inside
     * the loop with unexpectedNull, whereas leaving the key out fails only after the loop with
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): TemplateTextsResponse {
        reader.beginObject()
        var acceptAllButton: List<TextTranslationResponse>? = null
        var rejectAllButton: List<TextTranslationResponse>? = null
        var acceptSelectedButton: List<TextTranslationResponse>? = null
        var savePreferencesButton: List<TextTranslationResponse>? = null
        var privacyCenterTitle: List<TextTranslationResponse>? = null
        var privacyPreferencesTabLabel: List<TextTranslationResponse>? = null
        var privacyCenterButton: List<TextTranslationResponse>? = null
        var poweredByCoiLabel: List<TextTranslationResponse>? = null
        var consentPreferencesLabel: List<TextTranslationResponse>? = null
        var requiredTableSectionHeader: List<TextTranslationResponse>? = null
        var optionalTableSectionHeader: List<TextTranslationResponse>? = null
        var readMoreScreenHeader: List<TextTranslationResponse>? = null

        while (reader.hasNext()) {
            // A name missing from the options table yields -1. Only the twelve listed keys are
            // stored.
            when (reader.selectName(options)) {
                0 -> acceptAllButton =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acceptAllButton", "acceptAllButton", reader)
                1 -> rejectAllButton =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rejectAllButton", "rejectAllButton", reader)
                2 -> acceptSelectedButton =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acceptSelectedButton", "acceptSelectedButton", reader)
                3 -> savePreferencesButton =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("savePreferencesButton", "savePreferencesButton", reader)
                4 -> privacyCenterTitle =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacyCenterTitle", "privacyCenterTitle", reader)
                5 -> privacyPreferencesTabLabel =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacyPreferencesTabLabel",
                            "privacyPreferencesTabLabel",
                            reader
                        )
                6 -> privacyCenterButton =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacyCenterButton", "privacyCenterButton", reader)
                7 -> poweredByCoiLabel =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("poweredByCoiLabel", "poweredByCoiLabel", reader)
                8 -> consentPreferencesLabel =
                    listOfTextTranslationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("consentPreferencesLabel", "consentPreferencesLabel", reader)
                // With no elvis here, an explicit JSON null stores null and also replaces any
                // value an earlier duplicate of this key had set.
                9 -> requiredTableSectionHeader =
                    nullableListOfTextTranslationResponseAdapter.fromJson(reader)
                10 -> optionalTableSectionHeader =
                    nullableListOfTextTranslationResponseAdapter.fromJson(reader)
                11 -> readMoreScreenHeader =
                    nullableListOfTextTranslationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the next hasNext and
                    // selectName calls start at the following name.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any required-field check, so a missing key is
        // reported only after the whole object has been read.
        reader.endObject()
        // Nine elvis checks run in argument order, so when several required keys are absent, only
        // the first, acceptAllButton before rejectAllButton and so on, is named in the error.
        return TemplateTextsResponse(
            acceptAllButton = acceptAllButton ?: throw Util.missingProperty(
                "acceptAllButton",
                "acceptAllButton",
                reader
            ),
            rejectAllButton = rejectAllButton ?: throw Util.missingProperty(
                "rejectAllButton",
                "rejectAllButton",
                reader
            ),
            acceptSelectedButton = acceptSelectedButton ?: throw Util.missingProperty(
                "acceptSelectedButton",
                "acceptSelectedButton",
                reader
            ),
            savePreferencesButton = savePreferencesButton ?: throw Util.missingProperty(
                "savePreferencesButton",
                "savePreferencesButton",
                reader
            ),
            privacyCenterTitle = privacyCenterTitle ?: throw Util.missingProperty(
                "privacyCenterTitle",
                "privacyCenterTitle",
                reader
            ),
            privacyPreferencesTabLabel = privacyPreferencesTabLabel ?: throw Util.missingProperty(
                "privacyPreferencesTabLabel",
                "privacyPreferencesTabLabel",
                reader
            ),
            privacyCenterButton = privacyCenterButton ?: throw Util.missingProperty(
                "privacyCenterButton",
                "privacyCenterButton",
                reader
            ),
            poweredByCoiLabel = poweredByCoiLabel ?: throw Util.missingProperty(
                "poweredByCoiLabel",
                "poweredByCoiLabel",
                reader
            ),
            consentPreferencesLabel = consentPreferencesLabel ?: throw Util.missingProperty(
                "consentPreferencesLabel",
                "consentPreferencesLabel",
                reader
            ),
            requiredTableSectionHeader = requiredTableSectionHeader,
            optionalTableSectionHeader = optionalTableSectionHeader,
            readMoreScreenHeader = readMoreScreenHeader
        )
    }

    /**
     * A null top-level value is rejected instead of written. The three optional fields are passed
     * on even when null, and whether a null then appears as a JSON null depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TemplateTextsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table; fromJson does not rely on this
        // order, since it accepts keys in any order.
        writer.beginObject()
        writer.name("acceptAllButton")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.acceptAllButton)
        writer.name("rejectAllButton")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.rejectAllButton)
        writer.name("acceptSelectedButton")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.acceptSelectedButton)
        writer.name("savePreferencesButton")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.savePreferencesButton)
        writer.name("privacyCenterTitle")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.privacyCenterTitle)
        writer.name("privacyPreferencesTabLabel")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.privacyPreferencesTabLabel)
        writer.name("privacyCenterButton")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.privacyCenterButton)
        writer.name("poweredByCoiLabel")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.poweredByCoiLabel)
        writer.name("consentPreferencesLabel")
        listOfTextTranslationResponseAdapter.toJson(writer, value_.consentPreferencesLabel)
        writer.name("requiredTableSectionHeader")
        nullableListOfTextTranslationResponseAdapter.toJson(writer, value_.requiredTableSectionHeader)
        writer.name("optionalTableSectionHeader")
        nullableListOfTextTranslationResponseAdapter.toJson(writer, value_.optionalTableSectionHeader)
        writer.name("readMoreScreenHeader")
        nullableListOfTextTranslationResponseAdapter.toJson(writer, value_.readMoreScreenHeader)
        writer.endObject()
    }
}
