/*
 * Stand-in for NStack's locale helper (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.util.extensions

import java.util.Locale

/**
 * The two-letter language of the locale, such as "da" for da-DK.
 */
fun Locale.getLanguageCode(): String = language
