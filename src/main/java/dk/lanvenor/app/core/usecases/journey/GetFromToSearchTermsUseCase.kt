/*
 * Builds the SearchTerms for a journey query from two locations, taking each side's name and
 * classing it as GPS, address or stop. It keeps no state and has no injected dependencies.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TransitLocation
import javax.inject.Inject

class GetFromToSearchTermsUseCase @Inject constructor() {
    fun invoke(
        source: TransitLocation,
        dest: TransitLocation,
        isFromGps: Boolean,
        isToGps: Boolean
    ): SearchTerms {

        val from = source.name
        val to = dest.name

        // The GPS flag wins over isAddress: a source with isFromGps true and isAddress true still
        // gives MAP_GPS. Only a non-GPS source is checked for address, else it is a stop.
        val fromType = if(isFromGps) {
            SearchType.MAP_GPS
        }
        else {
            if(source.isAddress) {
                SearchType.MAP_ADDRESS
            }
            else {
                SearchType.MAP_STOP
            }
        }

        // The destination is classed by the same precedence, independently of the source, so a GPS
        // origin with a stop destination gives MAP_GPS and MAP_STOP.
        val toType = if(isToGps) {
            SearchType.MAP_GPS
        }
        else {
            if(dest.isAddress) {
                SearchType.MAP_ADDRESS
            }
            else {
                SearchType.MAP_STOP
            }
        }

        return SearchTerms(from, to, fromType, toType)
    }

}
