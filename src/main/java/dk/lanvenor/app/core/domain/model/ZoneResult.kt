/*
 * Holds a zone count and valid zone ids read from the NoZones and ValidZones keys.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZoneResult(
        var start: List<Int> = listOf(0),
        @SerialName("NoZones")
        val amount: Int = 0,
        @SerialName("ValidZones")
        val zonesIds: List<Int>
) : java.io.Serializable
