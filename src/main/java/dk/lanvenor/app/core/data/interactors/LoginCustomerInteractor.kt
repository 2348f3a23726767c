/*
 * Contract for logging a customer in by phone number, with an optional captcha token, yielding a
 * string.
 */
package dk.lanvenor.app.core.data.interactors

interface LoginCustomerInteractor : ResultInteractor<LoginCustomerInteractor.Input, String> {
    data class Input(val countryCode: String, val phoneNumber: String, val captchaToken: String?)
}
