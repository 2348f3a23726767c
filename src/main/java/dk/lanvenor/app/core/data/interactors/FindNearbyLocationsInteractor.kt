/*
 * Declares the contract for turning a LatLong into a NearbyLocationList.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.NearbyLocationList

interface FindNearbyLocationsInteractor :
    ResultInteractor<LatLong, NearbyLocationList>
