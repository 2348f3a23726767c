package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Available ticket types.
 */
@Serializable
class TicketTypeInfo(
    var types: MutableList<TicketType> = arrayListOf(),
) : java.io.Serializable
