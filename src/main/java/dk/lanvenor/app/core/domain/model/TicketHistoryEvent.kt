/*
 * Records one ticket history entry, read from the JSON keys TimeStamp and EventType.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateDeserializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization has no built-in serializer for java.util.Date, so the timestamp is read
 * through DateDeserializer.
 */
@Serializable
data class TicketHistoryEvent(@SerialName("TimeStamp")
                              @Serializable(with = DateDeserializer::class)
                              val timestamp: Date,
                              @SerialName("EventType")
                              val eventType: Int) : java.io.Serializable
