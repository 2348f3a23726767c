/*
 * Declares route search, location search, commuter card and zone lookups, each a suspend function
 * with a bare Throws annotation. Coordinates and times are passed as Strings, while commuter card
 * validity uses Joda LocalDate.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationList
import dk.lanvenor.app.core.domain.model.NearbyLocationList
import dk.lanvenor.app.core.domain.model.ZoneResult
import org.joda.time.LocalDate

interface RouteRepository {
    /**
     * A Throws annotation with no exception classes lists nothing, so it adds no checked exception
     * to the Java signature.
     */
    @Throws
    suspend fun searchLocationByName(str: String): LocationList

    @Throws
    suspend fun getNearbyLocations(pos: LatLong): NearbyLocationList

    @Throws
    suspend fun findRoute(sx: String, sy: String, ex: String, ey: String): List<JourneyResult>

    @Throws
    suspend fun getCommuterCardOptions(
        startAddress: String, originType: String, endAddress: String, destinationType: String,
        productId: String
    ): List<CardResult>

    @Throws
    suspend fun getCommuter20Card(
        startAddress: String, originType: String,
        endAddress: String, destinationType: String, validFrom: LocalDate, validTo: LocalDate
    ): List<CardResult>

    /**
     * Takes the same parameters as getCommuter20Card, plus the isCommuterFlex flag.
     */
    @Throws
    suspend fun getCommuterCard(
        startAddress: String, originType: String,
        endAddress: String, destinationType: String, validFrom: LocalDate, validTo: LocalDate,
        isCommuterFlex: Boolean
    ): List<CardResult>

    /**
     * Same four coordinate strings as findRoute, plus departure and arrival strings that narrow
     * the search.
     */
    @Throws
    suspend fun findRouteWithinSelectedTime(
        sx: String, sy: String, ex: String, ey: String, departure: String, arrival: String
    ): List<JourneyResult>

    @Throws
    suspend fun getZoneJourney(startIds: List<Int>, endIds: List<Int>): ZoneResult

    /**
     * Returns bare zone ids rather than a result model like getZoneJourney does.
     */
    @Throws
    suspend fun getZoneNeighbours(start: List<Int>, amount: Int): List<Int>
}
