/*
 * Declares an interactor that removes a given journey favourite.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.JourneyFavourite

interface RemoveFavouriteJourneyInteractor: Interactor<JourneyFavourite>
