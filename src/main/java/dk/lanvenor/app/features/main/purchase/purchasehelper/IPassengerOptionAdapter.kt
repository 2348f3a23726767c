/*
 * Lets a passenger-option list take a new set of product options.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

interface IPassengerOptionAdapter {
    fun updateOptions(options: List<ProductOption>)
}
