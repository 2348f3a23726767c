/*
 * Holds a named place with X/Y coordinates, an integer distance and an optional ID, read from JSON
 * by Gson and Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NearbyLocation(
    @SerializedName("ID")
    var id: String? = null,

    @SerializedName("Name")
    var name: String,

    @SerializedName("X")
    var x: Double,

    @SerializedName("Y")
    var y: Double,

    @SerializedName("Distance")
    var distance: Int

): Serializable
