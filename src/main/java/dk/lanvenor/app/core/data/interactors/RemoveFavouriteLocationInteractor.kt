/*
 * Declares an interactor that removes a given transit location from the favourites.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.TransitLocation

interface RemoveFavouriteLocationInteractor: Interactor<TransitLocation>
