/*
 * Pairs a timestamp with a set of messages, and equality and hashing use both. Since the set
 * relies on Message equality, two messages with the same non-blank id count as one entry, and
 * edits to a message's text or read state don't change equality here.
 */
package dk.lanvenor.app.core.domain.model.notifications

import kotlinx.serialization.Serializable

@Serializable
class Messages(
    var timestamp: Long,
    val messages: Set<Message>
) : java.io.Serializable {
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Messages) return false
        if (timestamp != other.timestamp) return false
        if (messages != other.messages) return false

        return true
    }

    override fun toString(): String {
        return "Messages(timestamp=$timestamp, messages=$messages)"
    }
}
