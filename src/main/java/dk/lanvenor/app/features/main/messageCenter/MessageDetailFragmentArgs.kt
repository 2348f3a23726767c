/*
 * Rebuilds the detail screen's argument from a navigation bundle and fails fast when the message
 * key is missing, when Message cannot be stored in a bundle at all, or when the stored value is
 * null.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.notifications.Message
import java.io.Serializable

/**
 * The message the detail screen shows, stored under "message" by MessageCenterFragmentDirections.
 */
data class MessageDetailFragmentArgs(
    val message: Message
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDetailFragmentArgs {
            // Lets the bundle resolve the app's Message class when it unpacks the value.
            bundle.classLoader = MessageDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("message")) {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            // Checked at run time on the class itself: a bundle can only have held Message if it
            // is Parcelable or Serializable.
            if (!Parcelable::class.java.isAssignableFrom(Message::class.java) &&
                !Serializable::class.java.isAssignableFrom(Message::class.java)
            ) {
                throw UnsupportedOperationException(Message::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type throws ClassCastException at the cast, while a stored null
            // reaches the elvis and fails as an IllegalArgumentException.
            val message = bundle.get("message") as Message?
                ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
            return MessageDetailFragmentArgs(message)
        }
    }
}
