/*
 * Creates the navigation requests that leave the find-zone home screen, each pairing a fixed
 * action id with a Bundle of arguments. The companion functions are the only way to create them:
 * they fill in defaults and return one of two private argument holders, or an argument-free
 * ActionOnlyNavDirections. Each holder keeps its values unchanged and only packs them into a new
 * Bundle when arguments is read, so type errors surface then, not at creation. Both holders
 * compare and hash by every field.
 */
package dk.lanvenor.app.features.main.purchase.findzone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

/**
 * Never instantiated; callers use the companion functions.
 */
abstract class FindZoneHomeFragmentDirections {
  /**
   * Holds the commuter-type arguments; only isCommuter20Allowed is required, and every other value
   * may be null.
   */
  private class ActionFindZoneHomeFragmentToCommuterTypeFragment(
    private val isCommuter20Allowed: Boolean,
    private val from: TransitLocation?,
    private val to: TransitLocation?,
    private val terms: SearchTerms?,
    private val cardResult: CardResult?,
  ) : NavDirections {
    /**
     * The same id for every instance; only the arguments differ.
     */
    override val actionId: Int = R.id.action_findZoneHomeFragment_to_commuterTypeFragment

    override val arguments: Bundle
      get() {
      // A new Bundle is built on each read, so changing it does not change this object.
      val result = Bundle()
      result.putBoolean("isCommuter20Allowed", this.isCommuter20Allowed)
      // The check is on the declared class, not the value, and Parcelable wins if both apply. If
      // neither applies, the key is simply left out, unlike the required arguments of the
      // fast-config action. A null value still gets its key.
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

    /**
     * Value equality lets two requests with the same arguments count as the same.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Requires the exact same class, so no subclass instance is ever equal.
      if (other == null || this::class != other::class) return false

      other as ActionFindZoneHomeFragmentToCommuterTypeFragment

      if (isCommuter20Allowed != other.isCommuter20Allowed) return false
      if (from != other.from) return false
      if (to != other.to) return false
      if (terms != other.terms) return false
      if (cardResult != other.cardResult) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = isCommuter20Allowed.hashCode()
      // Kotlin's hashCode on a nullable value gives 0 for null. With isCommuter20Allowed false
      // (Boolean hash 1237) and every other field null, the result is 1237·31⁴ = 1,142,395,477.
      result = 31 * result + from.hashCode()
      result = 31 * result + to.hashCode()
      result = 31 * result + terms.hashCode()
      result = 31 * result + cardResult.hashCode()
      return result
    }

    /**
     * Null fields print as "null".
     */
    public override fun toString(): String =
        "ActionFindZoneHomeFragmentToCommuterTypeFragment(isCommuter20Allowed=$isCommuter20Allowed," +
        " from=$from, to=$to, terms=$terms, cardResult=$cardResult)"
  }

  /**
   * Holds the fast-config arguments; sourceName, sourceFareset and zoneResult must not be null.
   */
  private class ActionFindZoneHomeFragmentToFastConfigFragment(
    private val sourceName: String,
    private val sourceLocation: LatLong?,
    private val sourceFareset: Fareset,
    private val zoneResult: ZoneResult,
    private val ticketConfig: TicketConfig?,
    private val journeyResult: JourneyResult?,
    private val isValidFromNow: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_findZoneHomeFragment_to_fastConfigFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Strings need no type check because Bundle stores them directly.
      result.putString("sourceName", this.sourceName)
      if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
        result.putParcelable("sourceLocation", this.sourceLocation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
        result.putSerializable("sourceLocation", this.sourceLocation as Serializable?)
      } else {
        // This throws even when sourceLocation is null, because it tests the LatLong type, not the
        // value. It happens when arguments is read, not when the object is built.
        throw UnsupportedOperationException("${LatLong::class.java.name}" +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Fareset::class.java)) {
        // A non-null cast is enough because the property type cannot hold null.
        result.putParcelable("sourceFareset", this.sourceFareset as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
        result.putSerializable("sourceFareset", this.sourceFareset as Serializable)
      } else {
        throw UnsupportedOperationException("${Fareset::class.java.name}" +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ZoneResult::class.java)) {
        result.putParcelable("zoneResult", this.zoneResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ZoneResult::class.java)) {
        result.putSerializable("zoneResult", this.zoneResult as Serializable)
      } else {
        throw UnsupportedOperationException("${ZoneResult::class.java.name}" +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // ticketConfig and journeyResult are optional, so an unsupported type leaves their keys out
      // instead of throwing.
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
      // Always written, so a reader never falls back to its own default for this key.
      result.putBoolean("isValidFromNow", this.isValidFromNow)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionFindZoneHomeFragmentToFastConfigFragment

      // Every field takes part, so a request that differs only in isValidFromNow is a different
      // request.
      if (sourceName != other.sourceName) return false
      if (sourceLocation != other.sourceLocation) return false
      if (sourceFareset != other.sourceFareset) return false
      if (zoneResult != other.zoneResult) return false
      if (ticketConfig != other.ticketConfig) return false
      if (journeyResult != other.journeyResult) return false
      if (isValidFromNow != other.isValidFromNow) return false

      return true
    }

    /**
     * The multiply-and-add runs in Int and may overflow and wrap. That only changes the hash value
     * and does not affect equality.
     */
    public override fun hashCode(): Int {
      var result = sourceName.hashCode()
      // Null gives 0 here as well, so a missing location and a location whose own hash is 0 hash
      // the same. equals still tells them apart.
      result = 31 * result + sourceLocation.hashCode()
      result = 31 * result + sourceFareset.hashCode()
      result = 31 * result + zoneResult.hashCode()
      result = 31 * result + ticketConfig.hashCode()
      result = 31 * result + journeyResult.hashCode()
      result = 31 * result + isValidFromNow.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionFindZoneHomeFragmentToFastConfigFragment(sourceName=$sourceName," +
        " sourceLocation=$sourceLocation, sourceFareset=$sourceFareset," +
        " zoneResult=$zoneResult, ticketConfig=$ticketConfig, journeyResult=$journeyResult," +
        " isValidFromNow=$isValidFromNow)"
  }

  public companion object {
    /**
     * When left out, ticketConfig and journeyResult are null and isValidFromNow is true.
     */
    public fun actionFindZoneHomeFragmentToFastConfigFragment(
      sourceName: String,
      sourceLocation: LatLong?,
      sourceFareset: Fareset,
      zoneResult: ZoneResult,
      ticketConfig: TicketConfig? = null,
      journeyResult: JourneyResult? = null,
      isValidFromNow: Boolean = true,
    ): NavDirections =
        ActionFindZoneHomeFragmentToFastConfigFragment(sourceName, sourceLocation, sourceFareset,
            zoneResult, ticketConfig, journeyResult, isValidFromNow)

    /**
     * Only isCommuter20Allowed has no default; the locations, terms and card result are null when
     * left out.
     */
    public fun actionFindZoneHomeFragmentToCommuterTypeFragment(
      isCommuter20Allowed: Boolean,
      from: TransitLocation? = null,
      to: TransitLocation? = null,
      terms: SearchTerms? = null,
      cardResult: CardResult? = null,
    ): NavDirections =
        ActionFindZoneHomeFragmentToCommuterTypeFragment(isCommuter20Allowed, from, to, terms,
            cardResult)

    /**
     * The target needs no arguments, so an action-only request is enough; its arguments Bundle is
     * empty.
     */
    public fun actionShowSetBirthdayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_setBirthdayDialog)
  }
}
