/*
 * Request body with a single mitId string, which is serialized under its property name.
 */
package dk.lanvenor.app.core.data.network.dtos.youthcard

import kotlinx.serialization.Serializable

@Serializable
data class YouthCardConnectToSusyRequest(
    val mitId: String
)
