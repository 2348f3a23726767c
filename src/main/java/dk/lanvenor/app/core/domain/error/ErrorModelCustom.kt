/*
 * Extends ErrorModel with a sealed set of app-specific error cases, here one singleton object.
 */
package dk.lanvenor.app.core.domain.error

sealed class ErrorModelCustom : ErrorModel() {
    data object UserNotAuthorizedWithSUSY : ErrorModelCustom()
}
