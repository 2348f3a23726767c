/*
 * Holds commuter card sale limits decoded by kotlinx.serialization from capitalized keys, and is
 * also java.io.Serializable so it can be passed whole.
 */
package dk.lanvenor.app.core.domain.model.fareset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two flags are private, so code outside this class can't read them.
 */
@Serializable
data class CommuterCardFareset(
    @SerialName("AllowManualZonePicking") private val allowManualZonePicking: Boolean,
    @SerialName("MinimumValidDays") val minimumValidDays: Int,
    @SerialName("MaximumValidDays") val maximumValidDays: Int,
    @SerialName("SellCommuterFlex") private val sellCommuterFlex: Boolean,
    @SerialName("PresalePeriod") val presalePeriod: Int,
    @SerialName("DaysAfter16Birthday") val daysAfter16Birthday: Int,
) : java.io.Serializable
