// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents

import java.util.UUID

/**
 * One consent of the solution that the consent server serves. shortText is its title, longText
 * its description.
 */
data class ConsentItem(
    val id: UUID,
    val type: Type,
    val required: Boolean,
    val shortText: List<TextTranslation>,
    val longText: List<TextTranslation>,
) {
    /**
     * key is the type's name in the server's JSON.
     */
    enum class Type(internal val key: String) {
        TypeNecessary("necessary"),
        TypeFunctional("functional"),
        TypeStatistical("statistical"),
        Info("info");

        internal companion object {
            fun fromKey(key: String): Type = entries.first { it.key == key }
        }
    }
}
