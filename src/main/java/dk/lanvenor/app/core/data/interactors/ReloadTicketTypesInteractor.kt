/*
 * Declares an argument-less interactor that reloads ticket types; its nullable Void argument can
 * only be null.
 */
package dk.lanvenor.app.core.data.interactors

interface ReloadTicketTypesInteractor: Interactor<Void?>
