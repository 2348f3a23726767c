/*
 * Declares fare set lookup by position or by id, each suspending and returning a non-null Fareset.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.domain.model.fareset.Fareset

interface FaresetRepository {
    suspend fun getFaresetByCooridantes(latitude: Double, longitude: Double): Fareset

    suspend fun getFaresetById(faresetId: Int): Fareset
}
