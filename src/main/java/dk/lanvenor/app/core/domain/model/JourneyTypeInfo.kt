/*
 * Holds a journey type string, a zone count and the valid zone numbers, read from JSON by Gson.
 */
package dk.lanvenor.app.core.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JourneyTypeInfo(
    @SerializedName("Type")
    var type: String,
    @SerializedName("NoZones")
    var noZones: Int,
    @SerializedName("ValidZones")
    var zones: List<Int>
) : Serializable {
    companion object {
        /**
         * Type "relation" makes isRelation() true, with -1 zones and an empty zone list.
         */
        val NO_RESULT_TRY_RELATION =
            JourneyTypeInfo("relation", -1, emptyList())
    }
}
