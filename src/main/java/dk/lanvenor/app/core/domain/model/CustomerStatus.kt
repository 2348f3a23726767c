/*
 * Carries optional block details read from the JSON key "Block"; when that key is absent, the
 * value stays null.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerStatus(
    @SerialName("Block")
    val blockData: dk.lanvenor.app.core.domain.model.CustomerBlockedInfo? = null
) : java.io.Serializable
