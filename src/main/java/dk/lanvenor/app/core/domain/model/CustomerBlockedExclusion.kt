/*
 * Maps integer exclusion codes to enum values, and any unmatched code resolves to UNKNOWN.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class CustomerBlockedExclusion(val code: Int?) : java.io.Serializable {
    MANAGE_YOUTH_INTERNSHIP_CARD(1),
    UNKNOWN(null);

    companion object {
        fun fromCode(integer: Int?) = entries.firstOrNull { it.code == integer } ?: UNKNOWN
    }
}
