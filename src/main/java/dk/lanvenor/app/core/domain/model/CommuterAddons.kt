/*
 * Holds three add-on flags for a commuter card, each false when its JSON key is missing, and is
 * also Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommuterAddons(
    @SerialName("DSB1Intercity")
    val dsbIntercity: Boolean = false,
    @SerialName("DSB1Regional")
    val dsbRegional: Boolean = false,
    @SerialName("Metro")
    val metro: Boolean = false,
) : java.io.Serializable
