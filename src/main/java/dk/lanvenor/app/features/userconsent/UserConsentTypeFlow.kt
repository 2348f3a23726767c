/*
 * Lists the flows the consent screens can run in and which of them require the marketing consent
 * dialog.
 */
package dk.lanvenor.app.features.userconsent

enum class UserConsentTypeFlow {
    ONBOARDING, X_PURCHASE, PROFILE, MESSAGE_CENTRE;

    fun isMarketingConsentDialogRequired() = when (this) {
        ONBOARDING -> true
        X_PURCHASE -> true
        PROFILE -> false
        MESSAGE_CENTRE -> false
    }
}
