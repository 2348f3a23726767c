package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchType(val value: String?) {
  @SerialName("gps")
  MAP_GPS("gps"),

  @SerialName("map")
  MAP_CLICK("map"),

  @SerialName("stop")
  MAP_STOP("stop"),

  @SerialName("address")
  MAP_ADDRESS("address"),

  /**
   * "Address" and "address" differ only by case, so ADDRESS and MAP_ADDRESS decode separately.
   */
  @SerialName("Address")
  ADDRESS("Address"),

  @SerialName("Station")
  STATION("Station"),

  @SerialName("MyLocation")
  MY_LOCATION("MyLocation"),

  /**
   * Unknown has no SerialName, so its JSON name is "Unknown", while its value is null.
   */
  Unknown(null);

  companion object {
    // Maps a map search type value (gps, address, ...) to a commuter type:
    // `MyLocation`, `Address` or `Station`
    fun mapToCommuterType(s: String?): String = when (s) {
      // Any other input, including null, "map" and "stop", maps to "Station".
      MAP_GPS.value -> MY_LOCATION.value.toString()
      MAP_ADDRESS.value -> ADDRESS.value.toString()
      else -> STATION.value.toString()
    }
  }
}
