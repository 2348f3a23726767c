/*
 * Wraps the Retrofit Api calls for journeys, commuter cards, nearby stops, zones and location
 * search as suspend functions. Each call unwraps its response through the private async extension,
 * which returns the body only when the call succeeded and the body is non-null, and otherwise
 * throws the error that toError builds with the default mapper. Location search alone turns
 * failures into an empty result.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.model.CardOptions
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationList
import dk.lanvenor.app.core.domain.model.NearbyLocationList
import dk.lanvenor.app.core.domain.model.ZoneNeighbourResult
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.utilities.StringUtil
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

class RouteRepository(private var api: Api) : Repository() {
    suspend fun findRoute(start: String, end: String, startType: String, endType: String) = api.getJourneySourceDestination(start, end, startType, endType).async()

    suspend fun findRouteWithinSelectedTime(start: String, end: String, startType: String, endType: String, date: String, time: String) = api.getJourneySourceDestinationWithinSelectedTime(start, end, startType, endType, date, time).async()

    /**
     * The Api takes cardType after cardSerial, so arguments are reordered here, and dates are sent
     * as ISO text such as "2024-03-01".
     */
    suspend fun getCommuterCard(
            customerId: String,
            cardType: String,
            cardNumber: String,
            cardSerial: String,
            fromDate: LocalDate,
            toDate: LocalDate,
            includeExpired: Boolean) = api.getCommuterCard(customerId, cardNumber, cardSerial, cardType, includeExpired, fromDate.toString(), toDate.toString()).async()

    suspend fun getCommuterCardOptions(customerId: String, cardType: String, cardNumber: String, cardSerial: String, language: String) = api.getCommuterCardOptions(customerId, cardNumber, cardSerial, cardType, language).async().getCardResults()

    /**
     * Coordinates go as micro-degrees truncated toward zero, so latitude 55.676098 becomes
     * "55676098".
     */
    suspend fun getNearbyLocations(startPosition: LatLong) = api.getStopsNearby((startPosition.latitude * 1E6).toLong().toString(), (startPosition.longitude * 1E6).toLong().toString()).async()

    suspend fun getZoneJourney(start: List<Int>, end: List<Int>): ZoneResult {
        // An empty start fails with IllegalStateException before any request, while end is not
        // checked.
        if (start.isEmpty()) error("No Starting info")
        // The requested start zones are copied onto the result, so callers see what was asked for.
        return api.getZoneJourney(StringUtil.makeCsv(start), StringUtil.makeCsv(end)).async().apply { this.start = start }
    }

    suspend fun getZoneNeighbours(zones: List<Int>, distance: Int): List<ZoneNeighbourResult> {
        // first() throws NoSuchElementException on an empty list, and zones [1, 2, 3] are sent as
        // "1,2,3".
        val sb = StringBuilder("${zones.first()}")
        zones.drop(1).forEach {
            sb.append(",$it")
        }
        return api.getZoneNeighbours(sb.toString(), distance).async()
    }

    suspend fun searchLocationByName(name: String) =
            try {
                // Slashes are stripped from the query, so "A/B" is sent as "AB".
                api.searchLocation(name.replace("/", "")).async()
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation working, since the broader catch below
                // would otherwise swallow it.
                throw e
            } catch (e: Throwable) {
                LocationList(emptyList(), emptyList())
            }

    // Returns the body of a successful response, otherwise throws the mapped error
    private fun <T> Response<T>.async(): T {
        val mapper = defaultRejseMapper()
        val body = body()
        if (!isSuccessful || body == null) throw toError(mapper)
        return body
    }
}
