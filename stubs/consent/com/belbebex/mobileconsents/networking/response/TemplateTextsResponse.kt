// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.JsonClass

/**
 * The solution's button and header texts; read by TemplateTextsResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class TemplateTextsResponse(
    val acceptAllButton: List<TextTranslationResponse>,
    val rejectAllButton: List<TextTranslationResponse>,
    val acceptSelectedButton: List<TextTranslationResponse>,
    val savePreferencesButton: List<TextTranslationResponse>,
    val privacyCenterTitle: List<TextTranslationResponse>,
    val privacyPreferencesTabLabel: List<TextTranslationResponse>,
    val privacyCenterButton: List<TextTranslationResponse>,
    val poweredByCoiLabel: List<TextTranslationResponse>,
    val consentPreferencesLabel: List<TextTranslationResponse>,
    val requiredTableSectionHeader: List<TextTranslationResponse>?,
    val optionalTableSectionHeader: List<TextTranslationResponse>?,
    val readMoreScreenHeader: List<TextTranslationResponse>?,
)
