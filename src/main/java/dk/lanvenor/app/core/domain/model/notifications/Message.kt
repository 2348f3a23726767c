/*
 * Holds one in-app message read from serialized fields such as Header and SentTime, with optional
 * link data. Identity rests on id alone: equals and hashCode use only id, while contentEquals also
 * compares text, sent time and read state. Sent time is exposed as a local date-time without its
 * offset.
 */
package dk.lanvenor.app.core.domain.model.notifications

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
class Message(
    val id: String,
    @SerialName("Header") val header: String,
    @SerialName("MessageText") val messageText: String,
    @SerialName("SentTime") @Serializable(with = OffsetDateTimeTypeAdapter::class) private var sentTimeOffset : OffsetDateTime,
    @SerialName("IsRead") var isRead: Boolean = false,
    private val messageType: String? = null,
    val linkValue: String? = null,
    val linkType: InAppMessageLinkType? = null
) : java.io.Serializable {

    /**
     * Copies the wall-clock fields down to seconds without converting zones, so 10:15:30.5+02:00
     * becomes 10:15:30.
     */
    fun getSentTime(): LocalDateTime {
        return LocalDateTime.of(sentTimeOffset.year,
            sentTimeOffset.month,
            sentTimeOffset.dayOfMonth,
            sentTimeOffset.hour,
            sentTimeOffset.minute,
            sentTimeOffset.second)
    }

    /**
     * A blank id never equals anything, itself included; a non-Message argument makes the cast
     * throw, which is logged and gives false.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            id.isNotBlank() && (id == (other as Message).id)
        } catch (th: Throwable) {
            Timber.e(IllegalStateException("Comparison error!"))
            false
        }
    }

    fun contentEquals(other: Message): Boolean {
        return try {
            return id == other.id
                    && header == other.header
                    && messageText == other.messageText
                    && getSentTime() == other.getSentTime()
                    && isRead == other.isRead
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Matches equals, since both use only id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Message(id=$id, header=$header, messageText=$messageText, sentTimeOffset=$sentTimeOffset, isRead=$isRead, messageType=$messageType, linkValue=$linkValue, linkType=$linkType)"
    }
}
