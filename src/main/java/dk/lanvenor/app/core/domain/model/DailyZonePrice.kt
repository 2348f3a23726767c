/*
 * Holds one set of zone prices as integers, split by rider group and ticket variant, and maps each
 * field to a capitalised JSON key through kotlinx.serialization. The class also implements
 * java.io.Serializable, so instances can go through Java object serialization as well.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the nine fields without a default is missing, while an absent Flex or
 * Metro key leaves its field at 0. For example, JSON with only the nine required keys gives
 * metroFlex = 0.
 */
@Serializable
data class DailyZonePrice(
    @SerialName("Adult") var adult: Int,
    @SerialName("AdultBC") var adultBC: Int,
    @SerialName("AdultBCRegional") var adultBCRegional: Int,
    @SerialName("AdultFlex") var adultFlex: Int = 0,
    @SerialName("AdultBCFlex") var adultBCFlex: Int = 0,
    @SerialName("AdultBCRegionalFlex") var adultBCRegionalFlex: Int = 0,
    // Adult metro fare, serialized under the key `"Metro"`.
    @SerialName("Metro") var adultMetro: Int = 0,
    @SerialName("MetroFlex") var metroFlex: Int = 0,
    @SerialName("Child") var child: Int,
    @SerialName("ChildBC") var childBC: Int,
    @SerialName("ChildBCRegional") var childBCRegional: Int,
    @SerialName("ChildFlex") var childFlex: Int = 0,
    @SerialName("ChildBCFlex") var childBCFlex: Int = 0,
    @SerialName("ChildBCRegionalFlex") var childBCRegionalFlex: Int = 0,
    @SerialName("ChildMetro") var childMetro: Int = 0,
    @SerialName("ChildMetroFlex") var childMetroFlex: Int = 0,
    @SerialName("Senior") var senior: Int,
    @SerialName("SeniorBC") var seniorBC: Int,
    @SerialName("SeniorBCRegional") var seniorBCRegional: Int,
    @SerialName("SeniorFlex") var seniorFlex: Int = 0,
    @SerialName("SeniorBCFlex") var seniorBCFlex: Int = 0,
    @SerialName("SeniorBCRegionalFlex") var seniorBCRegionalFlex: Int = 0,
    @SerialName("SeniorMetro") var seniorMetro: Int = 0,
    @SerialName("SeniorMetroFlex") var seniorMetroFlex: Int = 0,
) : java.io.Serializable
