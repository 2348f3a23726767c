/*
 * Builds the navigation actions that leave the find-ticket screen, each a NavDirections pairing an
 * action resource id with an argument Bundle. Callers use the companion factory functions, which
 * fill in defaults and return either an ActionOnlyNavDirections for actions without arguments or
 * one of the private action classes. Each private class keeps its arguments as immutable fields
 * and builds a new Bundle each time arguments is read, choosing putParcelable or putSerializable
 * per type by a runtime class check. Equality, hashing and toString are written field by field
 * over the same constructor values.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.rejsekort.rejsebillet.R
import java.io.Serializable
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * The private constructor means this class is never instantiated; it only groups the companion
 * factories and the nested action classes, which callers see as plain NavDirections.
 */
class FindTicketFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, so the search location destination
     * receives an empty argument Bundle.
     */
    fun actionFindTicketFragmentToSearchLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_findTicketFragment_to_searchLocationFragment)

    /**
     * Only the two locations, the search terms and the fare set are required; type falls back to
     * OrderType.TICKET, and the two times and the ticket config fall back to null.
     */
    fun actionFindTicketFragmentToTicketSuggestionPickerFragment(
        srcLocation: TransitLocation,
        dstLocation: TransitLocation,
        terms: SearchTerms,
        sourceFareset: Fareset,
        type: OrderType = OrderType.TICKET,
        departureTime: OffsetDateTime? = null,
        arrivalTime: OffsetDateTime? = null,
        ticketConfig: TicketConfig? = null
    ): NavDirections =
        ActionFindTicketFragmentToTicketSuggestionPickerFragment(
            srcLocation,
            dstLocation,
            terms,
            sourceFareset,
            type,
            departureTime,
            arrivalTime,
            ticketConfig
        )

    /**
     * sourceLocation has no default but may be passed as null; isValidFromNow defaults to true,
     * and the optional ticket config and journey result default to null.
     */
    fun actionFindTicketFragmentToFastConfigFragment(
        sourceName: String,
        sourceLocation: LatLong?,
        sourceFareset: Fareset,
        zoneResult: ZoneResult,
        ticketConfig: TicketConfig? = null,
        journeyResult: JourneyResult? = null,
        isValidFromNow: Boolean = true
    ): NavDirections =
        ActionFindTicketFragmentToFastConfigFragment(
            sourceName,
            sourceLocation,
            sourceFareset,
            zoneResult,
            ticketConfig,
            journeyResult,
            isValidFromNow
        )

    /**
     * Only isCommuter20Allowed is required, so this action can be built with no route, terms or
     * card at all; every other value defaults to null.
     */
    fun actionFindTicketFragmentToCommuterTypeFragment(
        isCommuter20Allowed: Boolean,
        from: TransitLocation? = null,
        to: TransitLocation? = null,
        terms: SearchTerms? = null,
        cardResult: CardResult? = null
    ): NavDirections =
        ActionFindTicketFragmentToCommuterTypeFragment(isCommuter20Allowed, from, to, terms, cardResult)

    /**
     * Unlike the ticket suggestion action this takes no Fareset and adds a date range and an
     * optional zone array; the array is kept without copying, so changes the caller makes to it
     * before arguments is read appear in the Bundle.
     */
    fun actionFindTicketFragmentToCardSuggestionPickerFragment(
        srcLocation: TransitLocation,
        dstLocation: TransitLocation,
        terms: SearchTerms,
        type: OrderType = OrderType.TICKET,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        validZonesOnRenew: IntArray? = null,
        ticketConfig: TicketConfig? = null
    ): NavDirections =
        ActionFindTicketFragmentToCardSuggestionPickerFragment(
            srcLocation,
            dstLocation,
            terms,
            type,
            startDate,
            endDate,
            validZonesOnRenew,
            ticketConfig
        )

    /**
     * Takes no arguments: the birthday dialog is reached by action id alone and gets an empty
     * Bundle.
     */
    fun actionShowSetBirthdayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_setBirthdayDialog)
  }

  /**
   * Immutable holder for the ticket suggestion arguments; the five non-null fields must be given,
   * the three nullable ones may be absent.
   */
  private class ActionFindTicketFragmentToTicketSuggestionPickerFragment(
    private val srcLocation: TransitLocation,
    private val dstLocation: TransitLocation,
    private val terms: SearchTerms,
    private val sourceFareset: Fareset,
    private val type: OrderType,
    private val departureTime: OffsetDateTime?,
    private val arrivalTime: OffsetDateTime?,
    private val ticketConfig: TicketConfig?
  ) : NavDirections {
    /**
     * Set once per instance; navigation uses this id together with the Bundle from arguments.
     */
    override val actionId: Int = R.id.action_findTicketFragment_to_ticketSuggestionPickerFragment

    /**
     * Builds a fresh Bundle on every access, so no caller shares or changes an earlier result. A
     * required value whose class is neither Parcelable nor Serializable makes the getter throw
     * UnsupportedOperationException, while a value without an else branch, such as type or the
     * optional ones, is simply not written in that case.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The test is made on the declared class, not on the value, so the same branch is taken on
      // every call whatever the runtime object is.
      if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putParcelable("srcLocation", this.srcLocation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putSerializable("srcLocation", this.srcLocation as Serializable)
      } else {
        throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // dstLocation repeats the srcLocation check because each key is handled on its own; both
      // keys always end up written the same way.
      if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putParcelable("dstLocation", this.dstLocation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putSerializable("dstLocation", this.dstLocation as Serializable)
      } else {
        throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // OffsetDateTime implements Serializable and not Parcelable, so this always goes through
      // putSerializable, storing a null value under the key when no departure time was given.
      if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
        result.putParcelable("departureTime", this.departureTime as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
        result.putSerializable("departureTime", this.departureTime as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
        result.putParcelable("terms", this.terms as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
        result.putSerializable("terms", this.terms as Serializable)
      } else {
        throw UnsupportedOperationException(SearchTerms::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Fareset::class.java)) {
        result.putParcelable("sourceFareset", this.sourceFareset as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
        result.putSerializable("sourceFareset", this.sourceFareset as Serializable)
      } else {
        throw UnsupportedOperationException(Fareset::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Handled exactly like departureTime, so a missing arrival time is stored as a null
      // Serializable under its own key.
      if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
        result.putParcelable("arrivalTime", this.arrivalTime as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
        result.putSerializable("arrivalTime", this.arrivalTime as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
        result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
        result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
      }
      return result
    }

    /**
     * Compares every constructor field in declaration order and stops at the first difference;
     * nullable fields count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFindTicketFragmentToTicketSuggestionPickerFragment) return false
      if (this.srcLocation != other.srcLocation) return false
      if (this.dstLocation != other.dstLocation) return false
      if (this.terms != other.terms) return false
      if (this.sourceFareset != other.sourceFareset) return false
      if (this.type != other.type) return false
      if (this.departureTime != other.departureTime) return false
      if (this.arrivalTime != other.arrivalTime) return false
      if (this.ticketConfig != other.ticketConfig) return false
      return true
    }

    /**
     * Uses the 31-multiplier scheme over the same fields equals compares, so equal actions hash
     * alike; a null optional field contributes 0, and Int overflow wraps around.
     */
    override fun hashCode(): Int {
      var result = srcLocation.hashCode()
      result = 31 * result + dstLocation.hashCode()
      result = 31 * result + terms.hashCode()
      result = 31 * result + sourceFareset.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + (departureTime?.hashCode() ?: 0)
      result = 31 * result + (arrivalTime?.hashCode() ?: 0)
      result = 31 * result + (ticketConfig?.hashCode() ?: 0)
      return result
    }

    /**
     * Names every field with its value, which shows exactly which arguments an action carried when
     * it is logged.
     */
    override fun toString(): String =
        "ActionFindTicketFragmentToTicketSuggestionPickerFragment(srcLocation=$srcLocation, dstLocation=$dstLocation, terms=$terms, sourceFareset=$sourceFareset, type=$type, departureTime=$departureTime, arrivalTime=$arrivalTime, ticketConfig=$ticketConfig)"
  }

  /**
   * Holds the fast configuration arguments; its String and Boolean fields go into the Bundle with
   * typed puts instead of the interface checks.
   */
  private class ActionFindTicketFragmentToFastConfigFragment(
    private val sourceName: String,
    private val sourceLocation: LatLong?,
    private val sourceFareset: Fareset,
    private val zoneResult: ZoneResult,
    private val ticketConfig: TicketConfig?,
    private val journeyResult: JourneyResult?,
    private val isValidFromNow: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_findTicketFragment_to_fastConfigFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // sourceName is a non-null String, so it is put directly and can never reach an exception
      // branch.
      result.putString("sourceName", this.sourceName)
      // Although sourceLocation may be null, this check still throws when LatLong fits neither
      // interface, even for a null value, because the test is on the class.
      if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
        result.putParcelable("sourceLocation", this.sourceLocation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
        result.putSerializable("sourceLocation", this.sourceLocation as Serializable?)
      } else {
        throw UnsupportedOperationException(LatLong::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Fareset::class.java)) {
        result.putParcelable("sourceFareset", this.sourceFareset as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
        result.putSerializable("sourceFareset", this.sourceFareset as Serializable)
      } else {
        throw UnsupportedOperationException(Fareset::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ZoneResult::class.java)) {
        result.putParcelable("zoneResult", this.zoneResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ZoneResult::class.java)) {
        result.putSerializable("zoneResult", this.zoneResult as Serializable)
      } else {
        throw UnsupportedOperationException(ZoneResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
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
      // Written as a primitive Boolean, so the key is always present, false included.
      result.putBoolean("isValidFromNow", this.isValidFromNow)
      return result
    }

    /**
     * Seven fields are compared, the same seven that hashCode and toString use.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFindTicketFragmentToFastConfigFragment) return false
      if (this.sourceName != other.sourceName) return false
      if (this.sourceLocation != other.sourceLocation) return false
      if (this.sourceFareset != other.sourceFareset) return false
      if (this.zoneResult != other.zoneResult) return false
      if (this.ticketConfig != other.ticketConfig) return false
      if (this.journeyResult != other.journeyResult) return false
      if (this.isValidFromNow != other.isValidFromNow) return false
      return true
    }

    override fun hashCode(): Int {
      var result = sourceName.hashCode()
      result = 31 * result + (sourceLocation?.hashCode() ?: 0)
      result = 31 * result + sourceFareset.hashCode()
      result = 31 * result + zoneResult.hashCode()
      result = 31 * result + (ticketConfig?.hashCode() ?: 0)
      result = 31 * result + (journeyResult?.hashCode() ?: 0)
      // Boolean.hashCode gives 1231 for true and 1237 for false, so isValidFromNow on its own
      // changes the hash.
      result = 31 * result + isValidFromNow.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionFindTicketFragmentToFastConfigFragment(sourceName=$sourceName, sourceLocation=$sourceLocation, sourceFareset=$sourceFareset, zoneResult=$zoneResult, ticketConfig=$ticketConfig, journeyResult=$journeyResult, isValidFromNow=$isValidFromNow)"
  }

  /**
   * Every field except isCommuter20Allowed is nullable, and the getter below has no throwing
   * branch, so building its arguments never throws.
   */
  private class ActionFindTicketFragmentToCommuterTypeFragment(
    private val isCommuter20Allowed: Boolean,
    private val from: TransitLocation?,
    private val to: TransitLocation?,
    private val terms: SearchTerms?,
    private val cardResult: CardResult?
  ) : NavDirections {
    override val actionId: Int = R.id.action_findTicketFragment_to_commuterTypeFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The flag goes in as a primitive Boolean, so this key is present even when no route or card
      // is given.
      result.putBoolean("isCommuter20Allowed", this.isCommuter20Allowed)
      // from and to share the TransitLocation check but are written under separate keys, so one
      // can be null while the other is set.
      if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putParcelable("from", this.from as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putSerializable("from", this.from as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putParcelable("to", this.to as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putSerializable("to", this.to as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
        result.putParcelable("terms", this.terms as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
        result.putSerializable("terms", this.terms as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
        result.putParcelable("cardResult", this.cardResult as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
        result.putSerializable("cardResult", this.cardResult as Serializable?)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFindTicketFragmentToCommuterTypeFragment) return false
      if (this.isCommuter20Allowed != other.isCommuter20Allowed) return false
      if (this.from != other.from) return false
      if (this.to != other.to) return false
      if (this.terms != other.terms) return false
      if (this.cardResult != other.cardResult) return false
      return true
    }

    /**
     * With the flag true and all four nullable fields null, 1231 is multiplied by 31 four times,
     * giving 1136854351, which still fits in an Int.
     */
    override fun hashCode(): Int {
      var result = isCommuter20Allowed.hashCode()
      result = 31 * result + (from?.hashCode() ?: 0)
      result = 31 * result + (to?.hashCode() ?: 0)
      result = 31 * result + (terms?.hashCode() ?: 0)
      result = 31 * result + (cardResult?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionFindTicketFragmentToCommuterTypeFragment(isCommuter20Allowed=$isCommuter20Allowed, from=$from, to=$to, terms=$terms, cardResult=$cardResult)"
  }

  /**
   * Holder for the card suggestion arguments, the only action here with an array field.
   */
  private class ActionFindTicketFragmentToCardSuggestionPickerFragment(
    private val srcLocation: TransitLocation,
    private val dstLocation: TransitLocation,
    private val terms: SearchTerms,
    private val type: OrderType,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?,
    private val validZonesOnRenew: IntArray?,
    private val ticketConfig: TicketConfig?
  ) : NavDirections {
    override val actionId: Int = R.id.action_findTicketFragment_to_cardSuggestionPickerFragment

    /**
     * Like the ticket suggestion getter, the two locations and the terms throw when their classes
     * fit neither interface; type, the dates and the ticket config are skipped instead.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putParcelable("srcLocation", this.srcLocation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putSerializable("srcLocation", this.srcLocation as Serializable)
      } else {
        throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putParcelable("dstLocation", this.dstLocation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
        result.putSerializable("dstLocation", this.dstLocation as Serializable)
      } else {
        throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
        result.putParcelable("terms", this.terms as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
        result.putSerializable("terms", this.terms as Serializable)
      } else {
        throw UnsupportedOperationException(SearchTerms::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // LocalDate, like OffsetDateTime, is Serializable and not Parcelable, so both dates go
      // through putSerializable and may be stored as null.
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("startDate", this.startDate as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("startDate", this.startDate as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("endDate", this.endDate as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("endDate", this.endDate as Serializable?)
      }
      // putIntArray accepts a nullable array directly, so the zone list needs no type check.
      result.putIntArray("validZonesOnRenew", this.validZonesOnRenew)
      if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
        result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
        result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFindTicketFragmentToCardSuggestionPickerFragment) return false
      if (this.srcLocation != other.srcLocation) return false
      if (this.dstLocation != other.dstLocation) return false
      if (this.terms != other.terms) return false
      if (this.type != other.type) return false
      if (this.startDate != other.startDate) return false
      if (this.endDate != other.endDate) return false
      if (this.validZonesOnRenew != other.validZonesOnRenew) return false
      if (this.ticketConfig != other.ticketConfig) return false
      return true
    }

    /**
     * The array term uses contentHashCode, so two arrays holding the same ints in the same order
     * add the same amount; a null array adds 0.
     */
    override fun hashCode(): Int {
      var result = srcLocation.hashCode()
      result = 31 * result + dstLocation.hashCode()
      result = 31 * result + terms.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + (startDate?.hashCode() ?: 0)
      result = 31 * result + (endDate?.hashCode() ?: 0)
      result = 31 * result + (validZonesOnRenew?.contentHashCode() ?: 0)
      result = 31 * result + (ticketConfig?.hashCode() ?: 0)
      return result
    }

    /**
     * contentToString prints the array elements, for example [1, 2, 3], and prints null for a null
     * array, instead of an array identity string.
     */
    override fun toString(): String =
        "ActionFindTicketFragmentToCardSuggestionPickerFragment(srcLocation=$srcLocation, dstLocation=$dstLocation, terms=$terms, type=$type, startDate=$startDate, endDate=$endDate, validZonesOnRenew=${validZonesOnRenew.contentToString()}, ticketConfig=$ticketConfig)"
  }
}
