/*
 * Declares the input for adding a phone number: customer, country code, number and optional
 * captcha token.
 */
package dk.lanvenor.app.core.data.interactors

interface NewPhoneInteractor : ResultInteractor<NewPhoneInteractor.Input, Unit> {
    data class Input(
        var customerId: String,
        var countryCode: String,
        var phoneNumber: String,
        var captchaToken: String? = null,
    )
}
