/*
 * Wraps one Warning in a @Serializable data class whose generated serializer WarningStorage uses.
 */
package dk.lanvenor.app.core.data.storage

import dk.lanvenor.app.core.domain.Warning
import kotlinx.serialization.Serializable

@Serializable
data class WarningObject(val warning: Warning)
