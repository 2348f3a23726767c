// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents

/**
 * One text of the consent server in one language.
 */
data class TextTranslation(val language: String, val text: String)

/**
 * The text in the given language, else the first one, else an empty text.
 */
internal fun List<TextTranslation>.inLanguage(language: String): String =
    (firstOrNull { it.language == language } ?: firstOrNull())?.text.orEmpty()
