/*
 * Contract for wiping locally held customer data; its argument carries no information.
 */
package dk.lanvenor.app.core.data.interactors

interface DeleteLocalCustomerInteractor : Interactor<Void?>
