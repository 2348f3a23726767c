/*
 * Maps card type codes from several sources onto one display category.
 */
package dk.lanvenor.app.core.domain

enum class CreditCardDisplayType {
    VISA_DK,
    DANKORT,
    VISA,
    VISA_ELEC,
    MAESTRO,
    MC,
    MOBILE_PAY,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Visa", "MC(NO)" or null all fall through to
         * UNKNOWN, while "MTRO(DK)" and "maestro" both give MAESTRO.
         */
        fun getDisplayType(type: String?): CreditCardDisplayType {
            return when (type) {
                "visa_dk", "V-DK" -> VISA_DK
                "dankort" -> DANKORT
                "VISA", "visa" -> VISA
                "ELEC", "visa_elec" -> VISA_ELEC
                "maestro", "MTRO", "MTRO(DK)" -> MAESTRO
                "mc", "MC(DK)", "MC(SE)", "MC" -> MC
                "mobilepay" -> MOBILE_PAY
                else -> UNKNOWN
            }
        }
    }
}
