/*
 * Contract for storing one favourite journey, returning no result.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.JourneyFavourite

interface AddFavouriteJourneyInteractor: Interactor<JourneyFavourite>
