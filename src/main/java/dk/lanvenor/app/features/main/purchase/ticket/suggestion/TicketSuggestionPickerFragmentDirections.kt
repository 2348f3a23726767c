/*
 * Builds navigation directions that leave the ticket suggestion picker for four destinations: a
 * route detail activity, a ticket config fragment, a fast config fragment and a scrollable
 * date-time picker. Callers use the companion factories, each of which wraps its arguments in a
 * private data class implementing NavDirections. Each data class pairs a fixed R.id action with a
 * Bundle rebuilt on every read of arguments. Object values go into that Bundle as Parcelable or
 * Serializable, chosen by a reflective check of the declared class, while strings, ints and
 * booleans are put directly. The string keys are what the receiving side looks values up by.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.JourneyInfoForResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderJourneyDetails
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.rejsekort.rejsebillet.R
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * The private constructor leaves the companion factories as the only entry point; no instance of
 * the outer class is needed.
 */
class TicketSuggestionPickerFragmentDirections private constructor() {
  /**
   * Both values are nullable, so a null journey or waypoints is stored as a null entry under its
   * key rather than being left out.
   */
  private data class ActionTicketSuggestionPickerFragmentToRouteDetailActivity(
    val journey: JourneyInfoForResult?,
    val waypoints: OrderJourneyDetails?
  ) : NavDirections {
    override val actionId: Int = R.id.action_ticketSuggestionPickerFragment_to_routeDetailActivity

    /**
     * A fresh Bundle is built on each access, so changes to the Bundle one caller receives do not
     * reach the next caller.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime object. If JourneyInfoForResult
        // implements neither interface, no "journey" key is written and no exception is raised.
        if (Parcelable::class.java.isAssignableFrom(JourneyInfoForResult::class.java)) {
          result.putParcelable("journey", this.journey as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(JourneyInfoForResult::class.java)) {
          result.putSerializable("journey", this.journey as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(OrderJourneyDetails::class.java)) {
          result.putParcelable("waypoints", this.waypoints as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderJourneyDetails::class.java)) {
          result.putSerializable("waypoints", this.waypoints as Serializable?)
        }
        return result
      }
  }

  /**
   * As a data class, two directions built from equal arguments compare equal, which matters to any
   * code that compares NavDirections objects.
   */
  private data class ActionTicketSuggestionPickerFragmentToTicketConfigFragment(
    val journeyResult: JourneyResult,
    val orderType: OrderType,
    val ticketConfig: TicketConfig?,
    val isValidFromNow: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_ticketSuggestionPickerFragment_to_ticketConfigFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // OrderType has no else branch. If it implements neither interface, "orderType" is
        // silently left out of the Bundle, unlike journeyResult below, which throws.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("journeyResult", this.journeyResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putSerializable("journeyResult", this.journeyResult as Serializable)
        } else {
          // A non-null argument whose type cannot be stored fails loudly on the first read of
          // arguments rather than at construction.
          throw UnsupportedOperationException(JourneyResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        // isValidFromNow is always written, so a false value is stored explicitly rather than left
        // to the receiving side's default.
        result.putBoolean("isValidFromNow", this.isValidFromNow)
        return result
      }
  }

  /**
   * Only sourceName, sourceFareset and zoneResult are required. sourceLocation, ticketConfig and
   * journeyResult may be null, and each is still written under its key.
   */
  private data class ActionTicketSuggestionPickerFragmentToFastConfigFragment(
    val sourceName: String,
    val sourceLocation: LatLong?,
    val sourceFareset: Fareset,
    val zoneResult: ZoneResult,
    val ticketConfig: TicketConfig?,
    val journeyResult: JourneyResult?,
    val isValidFromNow: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_ticketSuggestionPickerFragment_to_fastConfigFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sourceName", this.sourceName)
        // sourceLocation is nullable, yet this branch throws when LatLong implements neither
        // interface. The throw depends only on the type, never on whether the value is null.
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putParcelable("sourceLocation", this.sourceLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putSerializable("sourceLocation", this.sourceLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(LatLong::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Fareset::class.java)) {
          result.putParcelable("sourceFareset", this.sourceFareset as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
          result.putSerializable("sourceFareset", this.sourceFareset as Serializable)
        } else {
          throw UnsupportedOperationException(Fareset::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ZoneResult::class.java)) {
          result.putParcelable("zoneResult", this.zoneResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZoneResult::class.java)) {
          result.putSerializable("zoneResult", this.zoneResult as Serializable)
        } else {
          throw UnsupportedOperationException(ZoneResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // ticketConfig and journeyResult have no throwing else, so an unsupported type simply
        // omits "ticketConfig" or "journeyResult" here.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          result.putParcelable("journeyResult", this.journeyResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          result.putSerializable("journeyResult", this.journeyResult as Serializable?)
        }
        result.putBoolean("isValidFromNow", this.isValidFromNow)
        return result
      }
  }

  /**
   * presalePeriod is passed as a plain Int with no range check, so any value, including zero or a
   * negative one, reaches the picker unchanged.
   */
  private data class ActionShowScrollableDateTimePicker(
    val presalePeriod: Int,
    val isFastPurchase: Boolean,
    val initTime: OffsetDateTime,
    val isDepartureSelected: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_scrollableDateTimePicker

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("presalePeriod", this.presalePeriod)
        result.putBoolean("isFastPurchase", this.isFastPurchase)
        // java.time.OffsetDateTime implements Serializable and not Parcelable, so initTime takes
        // the putSerializable branch. The exception branch is therefore not reached for this type.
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
     * Both parameters default to null, so a bare call with no arguments navigates with null
     * "journey" and "waypoints" entries.
     */
    fun actionTicketSuggestionPickerFragmentToRouteDetailActivity(
      journey: JourneyInfoForResult? = null,
      waypoints: OrderJourneyDetails? = null
    ): NavDirections = ActionTicketSuggestionPickerFragmentToRouteDetailActivity(journey, waypoints)

    /**
     * There are no defaults here. journeyResult and orderType must be non-null, and ticketConfig
     * must be passed explicitly even when it is null.
     */
    fun actionTicketSuggestionPickerFragmentToTicketConfigFragment(
      journeyResult: JourneyResult,
      orderType: OrderType,
      ticketConfig: TicketConfig?,
      isValidFromNow: Boolean
    ): NavDirections = ActionTicketSuggestionPickerFragmentToTicketConfigFragment(journeyResult,
        orderType, ticketConfig, isValidFromNow)

    /**
     * Arguments pass through in declaration order to the data class. Swapping two parameters of
     * the same type, such as the two nullable configs, would still compile but store the wrong
     * values.
     */
    fun actionTicketSuggestionPickerFragmentToFastConfigFragment(
      sourceName: String,
      sourceLocation: LatLong?,
      sourceFareset: Fareset,
      zoneResult: ZoneResult,
      ticketConfig: TicketConfig?,
      journeyResult: JourneyResult?,
      isValidFromNow: Boolean
    ): NavDirections = ActionTicketSuggestionPickerFragmentToFastConfigFragment(sourceName,
        sourceLocation, sourceFareset, zoneResult, ticketConfig, journeyResult, isValidFromNow)

    /**
     * initTime is non-null, so the picker always receives a starting time. isFastPurchase and
     * isDepartureSelected are carried as independent booleans.
     */
    fun actionShowScrollableDateTimePicker(
      presalePeriod: Int,
      isFastPurchase: Boolean,
      initTime: OffsetDateTime,
      isDepartureSelected: Boolean
    ): NavDirections = ActionShowScrollableDateTimePicker(presalePeriod, isFastPurchase, initTime,
        isDepartureSelected)
  }
}
