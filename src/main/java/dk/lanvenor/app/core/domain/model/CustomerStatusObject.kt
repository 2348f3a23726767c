/*
 * Carries a customer's active flag and optional expiry date, readable by Gson and
 * kotlinx.serialization, and Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class CustomerStatusObject(
    @Contextual
    @SerializedName("ExpiresAt")
    var expiresAt: Date? = null,

    @SerializedName("IsActive")
    var isActive: Boolean
) : java.io.Serializable
