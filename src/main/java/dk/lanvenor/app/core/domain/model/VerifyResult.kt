/*
 * Carries one serialized flag, CanRestoreUser, telling whether a user can be restored.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyResult(
    @SerialName("CanRestoreUser")
    val canRestoreUser: Boolean,
) : java.io.Serializable
