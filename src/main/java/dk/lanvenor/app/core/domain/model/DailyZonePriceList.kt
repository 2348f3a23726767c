/*
 * Mutable, serializable list of daily zone prices that starts empty rather than null.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
class DailyZonePriceList : java.io.Serializable {

  var prices: List<DailyZonePrice> = ArrayList()
}
