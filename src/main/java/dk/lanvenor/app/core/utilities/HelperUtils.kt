/*
 * Small helpers for splitting locales into parts and for rendering Bundles as readable text.
 */
package dk.lanvenor.app.core.utilities

import android.os.Bundle
import java.util.Locale

object HelperUtils {

	fun splitLocale(locale: Locale): List<String> {
		val localeStr = locale.toString().lowercase()
		val tokens = localeStr.split('-')
		// "en-US" lowercased splits into two tokens here; other input falls back to an underscore
		// split, so "en_US" gives [en, us].
		return if (tokens.size == 2) {
			tokens
		} else {
			localeStr.split("_")
		}
	}

	fun printBundle(bundle: Bundle?, indent: String = ""): String? {
		if (bundle == null) return null
		val builder = StringBuilder("Bundle:")

		bundle.keySet().forEach { key ->
			val value = bundle[key]
			builder.append("\n$indent - $key: ")

			if (value is Bundle) {
				// Nested bundles recurse with two more spaces of indent, so each level prints
				// further right.
				builder.append(printBundle(value, "$indent  "))
			} else {
				builder.append(value.toString())
			}
		}

		return builder.toString()
	}
}
