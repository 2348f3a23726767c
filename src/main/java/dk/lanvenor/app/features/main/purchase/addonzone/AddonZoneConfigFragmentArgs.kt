/*
 * Carries the three values the add-on zone screen is opened with: a required fareset, a required
 * zoneId and an optional ticketConfig. toBundle packs them into a Bundle, and fromBundle or
 * fromSavedStateHandle rebuild them. Each object value is stored as Parcelable if its class
 * implements that, and as Serializable otherwise. Both readers throw when fareset or zoneId is
 * absent, and they treat a missing ticketConfig as null. equals, hashCode and toString cover all
 * three fields, so two instances holding equal values compare equal.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import java.io.Serializable

class AddonZoneConfigFragmentArgs(
    val fareset: Fareset,
    val zoneId: Int,
    val ticketConfig: TicketConfig?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. If TicketConfig implements neither, the key is not written at all, and
        // fromBundle then reads ticketConfig as null instead of failing.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            // The nullable cast keeps a null ticketConfig, so the key is stored with a null value.
            // fromBundle reads that back as null because the key still exists.
            result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Fareset::class.java)) {
            result.putParcelable("fareset", this.fareset as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
            result.putSerializable("fareset", this.fareset as Serializable)
        } else {
            throw UnsupportedOperationException(Fareset::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // zoneId is a primitive Int, so it needs no type check and is always written.
        result.putInt("zoneId", this.zoneId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddonZoneConfigFragmentArgs) return false
        if (fareset != other.fareset) return false
        if (zoneId != other.zoneId) return false
        if (ticketConfig != other.ticketConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, and a null ticketConfig adds 0. For example, a
        // fareset hash h with zoneId 5 and no ticketConfig gives (31*h + 5)*31.
        var result = fareset.hashCode()
        result = 31 * result + zoneId
        result = 31 * result + (ticketConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AddonZoneConfigFragmentArgs(fareset=$fareset, zoneId=$zoneId, ticketConfig=$ticketConfig)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddonZoneConfigFragmentArgs {
            // Sets the class loader before any read so that Parcelable values of this app's own
            // classes can be unmarshalled from the Bundle.
            bundle.classLoader = AddonZoneConfigFragmentArgs::class.java.classLoader
            val __ticketConfig : TicketConfig?
            if (bundle.containsKey("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    // bundle.get returns whatever was stored under the key, and the cast throws
                    // ClassCastException if that value is of another type.
                    __ticketConfig = bundle.get("ticketConfig") as TicketConfig?
                } else {
                    throw UnsupportedOperationException(TicketConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __ticketConfig = null
            }
            // A missing key and a stored null are rejected separately: the first gives the "is
            // missing" message, the second the "non-null" message below.
            if (!bundle.containsKey("fareset")) {
                throw IllegalArgumentException("Required argument \"fareset\" is missing and does not have an android:defaultValue")
            }
            val __fareset : Fareset?
            if (Parcelable::class.java.isAssignableFrom(Fareset::class.java) ||
                Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
                __fareset = bundle.get("fareset") as Fareset?
            } else {
                throw UnsupportedOperationException(Fareset::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__fareset == null) {
                throw IllegalArgumentException("Argument \"fareset\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("zoneId")) {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            // getInt returns 0 for an absent key, so the containsKey check above is the only thing
            // that makes zoneId required in this path.
            return AddonZoneConfigFragmentArgs(__fareset, bundle.getInt("zoneId"), __ticketConfig)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddonZoneConfigFragmentArgs {
            val __ticketConfig : TicketConfig?
            if (savedStateHandle.contains("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    // The generic get takes its type from the declared variable, so a stored value
                    // of another type fails at this assignment.
                    __ticketConfig = savedStateHandle["ticketConfig"]
                } else {
                    throw UnsupportedOperationException(TicketConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __ticketConfig = null
            }
            if (!savedStateHandle.contains("fareset")) {
                throw IllegalArgumentException("Required argument \"fareset\" is missing and does not have an android:defaultValue")
            }
            val __fareset : Fareset?
            if (Parcelable::class.java.isAssignableFrom(Fareset::class.java) ||
                Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
                __fareset = savedStateHandle["fareset"]
            } else {
                throw UnsupportedOperationException(Fareset::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__fareset == null) {
                throw IllegalArgumentException("Argument \"fareset\" is marked as non-null but was passed a null value")
            }
            if (!savedStateHandle.contains("zoneId")) {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            // Unlike the Bundle path, zoneId is read here as a nullable Int, so a stored null is
            // caught and rejected instead of being unboxed.
            val __zoneId : Int?
            __zoneId = savedStateHandle["zoneId"]
            if (__zoneId == null) {
                throw IllegalArgumentException("Argument \"zoneId\" of type integer does not support null values")
            }
            return AddonZoneConfigFragmentArgs(__fareset, __zoneId, __ticketConfig)
        }
    }
}
