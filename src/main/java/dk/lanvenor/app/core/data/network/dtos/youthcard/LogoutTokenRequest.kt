/*
 * Request body carrying an ID token, which is serialized under the snake_case key id_token.
 */
package dk.lanvenor.app.core.data.network.dtos.youthcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogoutTokenRequest(
    @SerialName("id_token")
    val idToken: String
)
