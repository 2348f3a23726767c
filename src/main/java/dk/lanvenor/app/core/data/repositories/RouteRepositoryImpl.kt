/*
 * Wraps the network Api calls for stops, journeys, zones, location search and commuter cards,
 * turning each HTTP response into a domain value or an exception. Every method builds request
 * parameters (scaled coordinates, comma-joined zone ids, URL-encoded text, ISO date strings) and
 * makes one Api call. On a successful, non-null body it returns that body. Otherwise most methods
 * throw StdErrorException. There are three kinds of exception to this: several methods return an
 * empty list when the error body contains 4001, getZoneJourney returns null on a non-success
 * status, and searchLocationByName returns an empty result and throws only on cancellation.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.CardOptions
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationList
import dk.lanvenor.app.core.domain.model.NearbyLocationList
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.ZoneResult
import java.net.URLEncoder
import org.joda.time.LocalDate
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * The only state held is api, so calls are independent of each other; api is a var and can be
 * replaced after construction.
 */
class RouteRepositoryImpl(
    var api: Api
) : RouteRepository {

    override suspend fun getNearbyLocations(pos: LatLong): NearbyLocationList {
        // Scales degrees to integer micro-degrees, truncating toward zero: 55.6761234 gives
        // 55676123 and -12.3456789 gives -12345678.
        val lat = (pos.latitude * 1_000_000).toLong().toString()
        val lon = (pos.longitude * 1_000_000).toLong().toString()
        val response = api.getStopsNearby(lat, lon)
        // A successful response with a null body falls through to the same throw as a failure
        // status.
        if (response.isSuccessful) {
            response.body()?.let { return it }
        }
        throw StdErrorException(StdError())
    }

    override suspend fun findRoute(sx: String, sy: String, ex: String, ey: String): List<JourneyResult> {
        val response = api.getJourneySourceDestination(
            sourceCoordinateX = sx,
            sourceCoordinateY = sy,
            destinationCoordinateX = ex,
            destinationCoordinateY = ey
        )
        if (response.isSuccessful) {
            response.body()?.let { journeyResults ->
                return journeyResults.sortedBy {
                    it.journeyInfo.duration
                }
            }
        }
        // Reached only when the response failed or had a null body; a successful response has no
        // error body, so a null body on success goes straight to the throw.
        response.errorBody()?.let {
            // string() consumes the error body, so it can be read only once here.
            val errBody = it.string()
            if (errBody.contains("4001")) {
                return listOf()
            }
        }
        // The X-OPERATION-ID response header is carried in the error when present; when absent,
        // operationId is null.
        throw StdErrorException(StdError(operationId = response.headers()["X-OPERATION-ID"]))
    }

    override suspend fun findRouteWithinSelectedTime(sx: String, sy: String, ex: String, ey: String, departure: String, arrival: String): List<JourneyResult> {
        val response = api.getJourneySourceDestinationWithinSelectedTime(
            sourceCoordinateX = sx,
            sourceCoordinateY = sy,
            destinationCoordinateX = ex,
            destinationCoordinateY = ey,
            departure = departure,
            arrival = arrival
        )
        if (response.isSuccessful) {
            // Unlike findRoute, these results are returned in the order received, unsorted.
            response.body()?.let { journeyResults ->
                return journeyResults
            }
        }
        response.errorBody()?.let {
            val errBody = it.string()
            if (errBody.contains("4001")) {
                return listOf()
            }
        }
        throw StdErrorException(StdError(operationId = response.headers()["X-OPERATION-ID"]))
    }

    override suspend fun getZoneJourney(startIds: List<Int>, endIds: List<Int>): ZoneResult? {
        // Only startIds is checked here; an empty endIds makes first() throw
        // NoSuchElementException, which the catch below turns into a StdErrorException carrying
        // that message.
        if (startIds.isNullOrEmpty()) throw StdErrorException(StdError())
        try {
            val zoneStartIds = StringBuilder(startIds.first().toString())
            // Joins ids with commas, for example [3, 7, 9] becomes 3,7,9.
            startIds.drop(1).forEach { zoneStartIds.append(",$it") }
            val zoneEndIds = StringBuilder(endIds.first().toString())
            endIds.drop(1).forEach { zoneEndIds.append(",$it") }
            val response = api.getZoneJourney(zoneStartIds.toString(), zoneEndIds.toString())
            if (response.isSuccessful) {
                // Stamps the requested startIds onto the result's start before returning it; a
                // successful response with a null body leaves the try and reaches the final throw.
                response.body()?.apply { this.start = startIds }?.let { return it }
            } else {
                // A non-success status is reported as null rather than as an exception.
                return null
            }
        } catch (e: Throwable) {
            Timber.d(e)
            throw StdErrorException(StdError(errorMessage = e.message ?: ""))
        }

        throw StdErrorException(StdError())
    }


    override suspend fun searchLocationByName(str: String): LocationList {
        try {
            // Encodes the query as UTF-8 form data, so a space becomes + and ø becomes %C3%B8.
            val encodedStr: String = URLEncoder.encode(str, "UTF-8")

            val response = api.searchLocation(encodedStr)
            if (response.isSuccessful) {
                response.body()?.let { return it }
            } else {
                Timber.w("Couldn't parse -----------------------------------------------------")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.d(e)
        }

        // Failures, non-success statuses and null bodies all end here, so this method throws
        // only on cancellation.
        return LocationList(listOf(), listOf())
    }

    override suspend fun getZoneNeighbours(start: List<Int>, amount: Int): List<Int> {
        // start must be non-empty: first() throws NoSuchElementException, which is not caught
        // here.
        val zoneStartIds = StringBuilder(start.first().toString())
        start.drop(1).forEach { zoneStartIds.append(",$it") }
        val response = api.getZoneNeighbours(zoneStartIds.toString(), amount)
        if (response.isSuccessful) {
            response.body()?.let { return it }
        }
        throw StdErrorException(StdError())
    }

    override suspend fun getCommuterCard(
        startAddress: String,
        originType: String,
        endAddress: String,
        destinationType: String,
        validFrom: LocalDate,
        validTo: LocalDate,
        isCommuterFlex: Boolean,
    ): List<CardResult> {
        // Joda LocalDate.toString gives ISO year-month-day text, which is what the Api call
        // receives.
        val stringValidFrom = validFrom.toString()
        val stringValidTo = validTo.toString()
        val response = api.getCommuterCard(
            startAddress = startAddress,
            endAddress = endAddress,
            destinationType = destinationType,
            originType = originType,
            commuterCard = isCommuterFlex,
            validFrom = stringValidFrom,
            validTo = stringValidTo
        )
        if (response.isSuccessful) {
            response.body()?.let { cardOptions ->
                return cardOptions
            }
        }
        // As in findRoute, an error body containing 4001 yields an empty list instead of an
        // exception.
        response.errorBody()?.let {
            val errBody = it.string()
            if (errBody.contains("4001")) {
                return listOf()
            }
        }
        throw StdErrorException(StdError(operationId = response.headers()["X-OPERATION-ID"]))
    }

    override suspend fun getCommuter20Card(
        startAddress: String,
        originType: String,
        endAddress: String,
        destinationType: String,
        validFrom: LocalDate,
        validTo: LocalDate
    ): List<CardResult> {
        val stringValidFrom = validFrom.toString()
        val stringValidTo = validTo.toString()
        // Same Api call as getCommuterCard with commuterCard fixed to true; there is no 4001
        // handling, so every failure throws.
        val response = api.getCommuterCard(
            startAddress = startAddress,
            endAddress = endAddress,
            destinationType = destinationType,
            originType = originType,
            commuterCard = true,
            validFrom = stringValidFrom,
            validTo = stringValidTo
        )
        if (response.isSuccessful) {
            response.body()?.let { cardOptions ->
                return cardOptions
            }
        }
        throw StdErrorException(StdError(operationId = response.headers()["X-OPERATION-ID"]))
    }

    override suspend fun getCommuterCardOptions(
        startAddress: String,
        originType: String,
        endAddress: String,
        destinationType: String,
        productId: String
    ): List<CardResult> {
        val response = api.getCommuterCardOptions(
            startAddress = startAddress,
            endAddress = endAddress,
            destinationType = destinationType,
            originType = originType,
            productId = productId
        )
        if (response.isSuccessful) {
            // Only the cardResults list of the CardOptions body is returned.
            response.body()?.let { cardOptions: CardOptions -> return cardOptions.cardResults }
        }
        throw StdErrorException(StdError())
    }
}
