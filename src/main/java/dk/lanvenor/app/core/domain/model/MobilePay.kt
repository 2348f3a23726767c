/*
 * Each call builds a new CreditCard with "mobilepay" in the first two fields, empty strings in the
 * next three and 0 last.
 */
package dk.lanvenor.app.core.domain.model

object MobilePay {
    fun getMobilePayCard(): CreditCard {
        return CreditCard(
            "mobilepay",
            "mobilepay",
            "",
            "",
            "",
            0,
        )
    }
}
