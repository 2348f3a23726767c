/*
 * Builds the navigation directions that lead away from the message centre screen: a web view
 * taking a title and URL, a message detail taking a Message, and the app information and message
 * list screens, which take no arguments. The argument-carrying classes are private, so callers get
 * them only through the companion factory functions and pass the result to NavController.navigate.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

abstract class MessageCenterFragmentDirections {
  private class ActionMessageCentreToWebView(
    private val title: String,
    private val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_messageCentre_to_webView

    /**
     * Creates a new Bundle on each read and stores the values under the keys "title" and "url".
     */
    public override val arguments: Bundle 
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }

    /**
     * Compares by title and URL, so two directions for the same page are equal; hashCode below
     * combines the same two fields to stay consistent with this.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMessageCentreToWebView) return false
      if (this.title != other.title) return false
      if (this.url != other.url) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = this.title.hashCode()
      result = 31 * result + (this.url.hashCode())
      return result
    }

    public override fun toString(): String {
      return "ActionMessageCentreToWebView(title=${this.title}, url=${this.url})"
    }
  }

  private class ActionMessageCentreToMessageDetail(
    private val message: Message
  ) : NavDirections {
    public override val actionId: Int = R.id.action_messageCentre_to_messageDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle 
      get() {
        val result = Bundle()
        // Decides how to store the message each time the arguments are read, not at construction.
        // It stores it as Parcelable if Message implements that, otherwise as Serializable, and
        // otherwise throws UnsupportedOperationException when the arguments are requested.
        if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
          result.putParcelable("message", this.message as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
          result.putSerializable("message", this.message as Serializable)
        } else {
          throw UnsupportedOperationException(Message::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMessageCentreToMessageDetail) return false
      if (this.message != other.message) return false
      return true
    }

    public override fun hashCode(): Int {
      return this.message.hashCode()
    }

    public override fun toString(): String {
      return "ActionMessageCentreToMessageDetail(message=${this.message})"
    }
  }

  public companion object {
    public fun actionMessageCentreToWebView(title: String, url: String): NavDirections =
        ActionMessageCentreToWebView(title, url)

    /**
     * Carries only the action id, and its arguments are an empty Bundle.
     */
    public fun actionMessageCentreToAppInformation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_messageCentre_to_appInformation)

    public fun actionMessageCentreToMessageList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_messageCentre_to_messageList)

    public fun actionMessageCentreToMessageDetail(message: Message): NavDirections =
        ActionMessageCentreToMessageDetail(message)
  }
}
