/*
 * Holds a customer's block status, storing exclusions and reason as raw integer codes that the
 * getters turn into enums.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerBlockedInfo(
    @SerialName("ExpiresAt")
    @Serializable(OffsetDateTimeTypeAdapter::class)
    val expiresAt: OffsetDateTime? = null,
    @SerialName("IsBlocked")
    val isBlocked: Boolean,
    // List of CustomerBlockedExclusion codes
    @SerialName("Exclusions")
    private val exclusions: List<Int>?=null,
    // CustomerBlockedReason code
    @SerialName("Reason")
    private val reason:Int?=null,
) : java.io.Serializable {

    /**
     * Unmatched codes are dropped, so [1, 7] yields [MANAGE_YOUTH_INTERNSHIP_CARD]; a null list
     * yields null.
     */
    fun getExclusionEnums() = exclusions?.mapNotNull { number ->
        CustomerBlockedExclusion.fromCode(number).takeIf { it != CustomerBlockedExclusion.UNKNOWN }
    }

    /**
     * A missing or unmatched reason gives UNKNOWN.
     */
    fun getReasonEnum()= CustomerBlockedReason.fromCode(reason)
}
