/*
 * Looks up fare sets from the API either by a geographic position or by numeric id, turning both
 * inputs into strings before the request. Each lookup throws the error built from the response by
 * the shared mapper when the call fails or has no body, and otherwise returns the body as is.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.model.fareset.Fareset

class FaresetRepository(
    private var api: Api
) : Repository() {


    suspend fun getFaresetByCooridantes(latitude: Double, longitude: Double): Fareset {
        val latitudeAsString: String = getCoordinateAsString(latitude)
        val longitudeAsString: String = getCoordinateAsString(longitude)

        val response = api.getFaresetByCoordinates(latitudeAsString, longitudeAsString)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }
    suspend fun getFaresetById(id: Int):Fareset{
        // The id is sent as its plain decimal text, so 42 goes out as "42".
        val idAsString = id.toString()
        val response = api.getFaresetById(idAsString)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }

    // Coordinates are sent as whole millionths of a degree.
    private fun getCoordinateAsString(value: Double): String {
        val additionValue: Double = value * 1000000
        // toLong truncates toward zero, so 12.5 gives 12500000 and any part smaller than a
        // millionth is dropped; -0.0000015 becomes -1, not -2.
        val resultAsInt = additionValue.toLong()
        return resultAsInt.toString()
    }
}
