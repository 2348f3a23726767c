/*
 * Counts of ticket add-ons per kind, each defaulting to zero, Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import java.io.Serializable

data class TicketAddons(
    val dsbRegional: Int = 0,
    val dsbIntercity: Int = 0,
    val bicycle: Int = 0
): Serializable
