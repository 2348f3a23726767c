/*
 * Builds the navigation action that opens the scrollable date-time picker from the ticket
 * configuration screen. Its four values are packed into a Bundle under fixed keys that the
 * destination reads back.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.rejsekort.rejsebillet.R
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * The private constructor means the class is never instantiated and only serves as a holder for
 * the companion factory.
 */
abstract class TicketConfigFragmentDirections private constructor() {
  /**
   * As a data class, two actions built from equal values compare equal.
   */
  private data class ActionShowScrollableDateTimePicker(
    val presalePeriod: Int,
    val isFastPurchase: Boolean,
    val initTime: OffsetDateTime,
    val isDepartureSelected: Boolean
  ) : NavDirections {
    override val actionId: Int
        get() = R.id.action_show_scrollableDateTimePicker

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putInt("presalePeriod", this.presalePeriod)
          result.putBoolean("isFastPurchase", this.isFastPurchase)
          // OffsetDateTime implements Serializable and not Parcelable, so the putSerializable
          // branch is the one taken for initTime.
          if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
            result.putParcelable("initTime", this.initTime as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
            result.putSerializable("initTime", this.initTime as Serializable)
          } else {
            throw UnsupportedOperationException(OffsetDateTime::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putBoolean("isDepartureSelected", this.isDepartureSelected)
          return result
        }
  }

  companion object {
    /**
     * Returns the private action type as NavDirections, so callers only see the action id and the
     * argument bundle.
     */
    fun actionShowScrollableDateTimePicker(
      presalePeriod: Int,
      isFastPurchase: Boolean,
      initTime: OffsetDateTime,
      isDepartureSelected: Boolean
    ): NavDirections = ActionShowScrollableDateTimePicker(presalePeriod, isFastPurchase,
        initTime, isDepartureSelected)
  }
}
