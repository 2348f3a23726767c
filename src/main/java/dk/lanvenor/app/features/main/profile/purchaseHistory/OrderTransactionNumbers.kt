/*
 * Gson model holding the array read from the JSON key OrderTransactionNumbers.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import com.google.gson.annotations.SerializedName

class OrderTransactionNumbers(
    @SerializedName("OrderTransactionNumbers") var orderTransactionNumbers: Array<String>
)
