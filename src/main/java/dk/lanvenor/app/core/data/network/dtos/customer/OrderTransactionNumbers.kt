/*
 * Wraps an array of order transaction numbers so kotlinx.serialization reads and writes it under
 * one capitalised JSON key.
 */
package dk.lanvenor.app.core.data.network.dtos.customer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OrderTransactionNumbers (
    @SerialName("OrderTransactionNumbers")
    var orderTransactionNumbers: Array<String>
)
