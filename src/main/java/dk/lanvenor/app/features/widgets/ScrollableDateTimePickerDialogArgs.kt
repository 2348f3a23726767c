/*
 * Holds the four navigation arguments for the scrollable date-time picker dialog and rebuilds them
 * from a Bundle. fromBundle reads each key in turn and throws as soon as one is missing, so a
 * caller gets either a fully populated instance or an exception, never a partial one. equals,
 * hashCode and toString all cover the same four fields, so two instances built from equal bundles
 * compare equal and print alike.
 */
package dk.lanvenor.app.features.widgets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.time.OffsetDateTime

class ScrollableDateTimePickerDialogArgs(
    val presalePeriod: Int,
  val isFastPurchase: Boolean,
  val initTime: OffsetDateTime,
  val isDepartureSelected: Boolean
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScrollableDateTimePickerDialogArgs) return false
    if (presalePeriod != other.presalePeriod) return false
    if (isFastPurchase != other.isFastPurchase) return false
    if (initTime != other.initTime) return false
    if (isDepartureSelected != other.isDepartureSelected) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the fields with the usual multiply-by-31 scheme, in the same order equals compares
    // them, so equal instances always hash alike.
    var result = presalePeriod
    result = 31 * result + isFastPurchase.hashCode()
    result = 31 * result + initTime.hashCode()
    result = 31 * result + isDepartureSelected.hashCode()
    return result
  }

  override fun toString(): String {
    return "ScrollableDateTimePickerDialogArgs(presalePeriod=$presalePeriod, isFastPurchase=$isFastPurchase, initTime=$initTime, isDepartureSelected=$isDepartureSelected)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScrollableDateTimePickerDialogArgs {
      // Points the bundle at this class's loader before any read, so the serialized OffsetDateTime
      // can be resolved when the bundle is unpacked.
      bundle.classLoader = ScrollableDateTimePickerDialogArgs::class.java.classLoader
      val __presalePeriod : Int
      if (bundle.containsKey("presalePeriod")) {
        __presalePeriod = bundle.getInt("presalePeriod")
      } else {
        throw IllegalArgumentException("Required argument \"presalePeriod\" is missing and does not have an android:defaultValue")
      }
      val __isFastPurchase : Boolean
      if (bundle.containsKey("isFastPurchase")) {
        __isFastPurchase = bundle.getBoolean("isFastPurchase")
      } else {
        throw IllegalArgumentException("Required argument \"isFastPurchase\" is missing and does not have an android:defaultValue")
      }
      val __initTime : OffsetDateTime?
      if (bundle.containsKey("initTime")) {
        // OffsetDateTime implements Serializable, so this check passes and the value is read with
        // get and cast; the throw below is not reached for this type.
        if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java) ||
            Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
          __initTime = bundle.get("initTime") as OffsetDateTime?
        } else {
          throw UnsupportedOperationException(OffsetDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present but hold null; the initTime field is non-null, so that case fails
        // here rather than later.
        if (__initTime == null) {
          throw IllegalArgumentException("Argument \"initTime\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initTime\" is missing and does not have an android:defaultValue")
      }
      val __isDepartureSelected : Boolean
      if (bundle.containsKey("isDepartureSelected")) {
        __isDepartureSelected = bundle.getBoolean("isDepartureSelected")
      } else {
        throw IllegalArgumentException("Required argument \"isDepartureSelected\" is missing and does not have an android:defaultValue")
      }
      return ScrollableDateTimePickerDialogArgs(__presalePeriod, __isFastPurchase, __initTime,
          __isDepartureSelected)
    }
  }
}
