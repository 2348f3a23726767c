/*
 * Fetches a fare set from the Api either by id or by coordinates, and turns every failure into a
 * StdErrorException. Both methods take the same path. They call the endpoint, throw on a
 * non-successful response and return the body. A null body is also treated as an error.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.fareset.Fareset

class FareSetRepositoryImpl(var api: Api) : FaresetRepository {
    override suspend fun getFaresetById(faresetId: Int): Fareset {
        // Any failure, including an unsuccessful response, is rewrapped with its message only
        val fareset = try {
            val resp = api.getFaresetById(faresetId.toString())
            if (resp.isSuccessful.not()) {
                throw StdErrorException(
                    StdError(
                        code = "WTF",
                        message = "Can't get fareset with id: ${faresetId}",
                        resp.headers().get("X-OPERATION-ID")
                    )
                )
            }
            resp.body()
        } catch (e: Throwable) {
            throw StdErrorException(StdError(message = e.message ?: ""))
        }
        // A successful response with a null body gets past the try block and ends here, throwing a
        // StdError built only from its default arguments.
        return fareset ?: throw StdErrorException(StdError())
    }

    override suspend fun getFaresetByCooridantes(
        latitude: Double,
        longitude: Double
    ): Fareset {
        val fareset = try {
            val checkLatitude = getCoordinateAsString(latitude)
            val checkLongitude = getCoordinateAsString(longitude)
            // The coordinates are sent as the scaled integer strings made by
            // getCoordinateAsString, not as decimal degrees.
            val resp = api.getFaresetByCoordinates(checkLatitude, checkLongitude)
            if (resp.isSuccessful.not()) {
                throw StdErrorException(
                    StdError(
                        code = "WTF",
                        message = "Can't get fareset for (${checkLatitude}, ${checkLongitude})",
                        resp.headers().get("X-OPERATION-ID")
                    )
                )
            }
            resp.body()
        } catch (e: Throwable) {
            throw StdErrorException(StdError(message = e.message ?: ""))
        }
        return fareset ?: throw StdErrorException(StdError())
    }

    /**
     * Scales degrees by one million and truncates toward zero with toLong. For example, 12.5
     * becomes "12500000" and -0.0000015 becomes "-1". Any digits beyond the sixth decimal are
     * dropped.
     */
    private fun getCoordinateAsString(coordinate: Double): String = (coordinate * 1000000L).toLong().toString()
}
