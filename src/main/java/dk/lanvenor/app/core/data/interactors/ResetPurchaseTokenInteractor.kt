/*
 * Declares an interactor, run with Unit, that resets the purchase token.
 */
package dk.lanvenor.app.core.data.interactors

interface ResetPurchaseTokenInteractor: Interactor<Unit>
