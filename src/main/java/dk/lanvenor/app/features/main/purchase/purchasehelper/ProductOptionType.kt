/*
 * Names the two option list styles: radio list or count selection.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

enum class ProductOptionType {
    RADIO_LIST, COUNT_SELECT_LIST
}
