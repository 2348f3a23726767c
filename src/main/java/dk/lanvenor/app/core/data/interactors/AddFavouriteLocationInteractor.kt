/*
 * Contract for storing one favourite transit location, returning no result.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.TransitLocation

interface AddFavouriteLocationInteractor: Interactor<TransitLocation>
