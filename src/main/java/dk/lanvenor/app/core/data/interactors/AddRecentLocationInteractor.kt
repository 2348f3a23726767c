/*
 * Contract for recording one recently used transit location, returning no result.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.TransitLocation

interface AddRecentLocationInteractor: Interactor<TransitLocation>
