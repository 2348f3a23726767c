/*
 * Serializable wrapper so a list of options travels as one value.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import java.io.Serializable

data class ProductOptions(
    val productOptions: List<ProductOption>
) : Serializable
