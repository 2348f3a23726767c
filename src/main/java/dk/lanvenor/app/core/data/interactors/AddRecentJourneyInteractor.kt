/*
 * Contract for recording one recently used journey, returning no result.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.JourneyFavourite

interface AddRecentJourneyInteractor: Interactor<JourneyFavourite>
