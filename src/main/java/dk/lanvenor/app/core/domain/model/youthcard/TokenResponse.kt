/*
 * Holds a token endpoint's JSON reply; snake_case keys map onto camelCase properties through
 * SerialName.
 */
package dk.lanvenor.app.core.domain.model.youthcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is non-null with no default, so a reply missing any key fails to decode.
 */
@Serializable
data class TokenResponse(
    @SerialName("id_token")
    val idToken: String,
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Int,
    @SerialName("token_type")
    val tokenType: String,
    val scope: String,
    @SerialName("userinfo_token")
    val userinfoToken: String
)
