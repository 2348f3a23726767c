/*
 * Checks a user info JWT and returns its idp_identity_id claim, throwing IllegalStateException
 * when any check fails.
 */
package dk.lanvenor.app.core.usecases.youthcard

import com.auth0.android.jwt.JWT
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.core.utilities.AppTime
import javax.inject.Inject

class ValidateAndGetMitIdUseCase @Inject constructor() {

    operator fun invoke(userInfoToken: String): String {
        val jwt = JWT(userInfoToken)
        val expiresAt = jwt.expiresAt?.toOffsetDateTime()
        // A token with no exp claim counts as expired; an expiry exactly equal to now still
        // passes.
        if (expiresAt == null || AppTime.nowOffsetDateTimeJava() > expiresAt) {
            throw IllegalStateException("Token expired")
        }

        // The token must be issued for this app's client id
        if (jwt.audience?.firstOrNull() != "YOUR_CLIENT_ID") {
            throw IllegalStateException("Incorrect clientID in token")
        }

        // A missing claim throws instead of returning null.
        return jwt.claims["idp_identity_id"]?.asString() ?: throw IllegalStateException("No access token found in JWT")
    }
}
