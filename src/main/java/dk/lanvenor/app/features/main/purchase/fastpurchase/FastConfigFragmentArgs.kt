/*
 * Holds the arguments for the fast purchase config screen and turns them into a Bundle, or
 * rebuilds them from a Bundle or a SavedStateHandle. `toBundle` writes each property under a key
 * that matches its name. `fromBundle` and `fromSavedStateHandle` read those same keys back, so the
 * key strings must match in all three. The keys sourceName, sourceLocation, sourceFareset and
 * zoneResult must be present, or reading throws `IllegalArgumentException`. A missing ticketConfig
 * or journeyResult becomes null, and a missing isValidFromNow becomes true. Each object-typed
 * property is stored as Parcelable or Serializable, depending on which interface its class
 * implements, and this is checked by reflection at run time.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import java.io.Serializable

/**
 * The defaults for ticketConfig, journeyResult and isValidFromNow match the values that both
 * factory methods use when those keys are absent. A screen built directly and one rebuilt from a
 * bundle therefore agree.
 */
data class FastConfigFragmentArgs(
    val sourceName: String,
    val sourceLocation: LatLong?,
    val sourceFareset: Fareset,
    val zoneResult: ZoneResult,
    val ticketConfig: TicketConfig? = null,
    val journeyResult: JourneyResult? = null,
    val isValidFromNow: Boolean = true
) : NavArgs {
    /**
     * Each check tests the declared class, not the instance, so each type always takes the same
     * branch. If a required type implements neither interface, the call throws before any bundle
     * is returned.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("sourceName", sourceName)
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
            // A null sourceLocation is still stored under its key, so `fromBundle` finds the key
            // and reads null instead of failing as missing.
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
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            // The value is stored even when it is null. If TicketConfig implemented neither
            // interface, no key would be written and reading would fall back to null.
            result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
            result.putParcelable("journeyResult", this.journeyResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
            result.putSerializable("journeyResult", this.journeyResult as Serializable?)
        }
        // This is stored as a primitive, so it needs no Parcelable or Serializable check.
        result.putBoolean("isValidFromNow", this.isValidFromNow)
        return result
    }

    /**
     * Combines all seven properties in declaration order with the usual multiply-by-31 scheme, and
     * counts a null property as 0. For example, if only isValidFromNow changes from true to false,
     * the last term goes from 1231 to 1237, so the hash rises by 6. It uses the same properties
     * that the data class `equals` compares, so equal args give equal hashes.
     */
    override fun hashCode(): Int {
        var result = sourceName.hashCode()
        result = 31 * result + (sourceLocation?.hashCode() ?: 0)
        result = 31 * result + sourceFareset.hashCode()
        result = 31 * result + zoneResult.hashCode()
        result = 31 * result + (ticketConfig?.hashCode() ?: 0)
        result = 31 * result + (journeyResult?.hashCode() ?: 0)
        result = 31 * result + isValidFromNow.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): FastConfigFragmentArgs {
            // The class loader of this class is set so that the Bundle can unmarshal the app's own
            // Parcelable and Serializable types when they are read below.
            bundle.classLoader = FastConfigFragmentArgs::class.java.classLoader
            // These locals are nullable so that a key that is present but holds null can be told
            // apart from a missing key, and each case gets its own error message.
            val __sourceName : String?
            if (bundle.containsKey("sourceName")) {
                __sourceName = bundle.getString("sourceName")
                // The key is present but holds null. Because sourceName is non-null in the
                // constructor, this case is rejected here instead of failing later.
                if (__sourceName == null) {
                    throw IllegalArgumentException("Argument \"sourceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceName\" is missing and does not have an android:defaultValue")
            }
            // The key is required, but a null value is accepted because the sourceLocation
            // property is nullable.
            val __sourceLocation : LatLong?
            if (bundle.containsKey("sourceLocation")) {
                if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) || Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
                    // The untyped, deprecated `Bundle.get` serves both the Parcelable and the
                    // Serializable path. That is why the method suppresses deprecation. The cast
                    // then checks that the stored object has the expected type.
                    __sourceLocation = bundle.get("sourceLocation") as LatLong?
                } else {
                    throw UnsupportedOperationException(LatLong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceLocation\" is missing and does not have an android:defaultValue")
            }
            val __sourceFareset: Fareset?
            if (bundle.containsKey("sourceFareset")) {
                if (Parcelable::class.java.isAssignableFrom(Fareset::class.java) || Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
                    // Unlike sourceLocation, a stored null here is an error because sourceFareset
                    // is non-null.
                    __sourceFareset = bundle.get("sourceFareset") as Fareset?
                    if (__sourceFareset == null) {
                        throw IllegalArgumentException("Argument \"sourceFareset\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Fareset::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceFareset\" is missing and does not have an android:defaultValue")
            }
            val __zoneResult: ZoneResult?
            if (bundle.containsKey("zoneResult")) {
                if (Parcelable::class.java.isAssignableFrom(ZoneResult::class.java) || Serializable::class.java.isAssignableFrom(ZoneResult::class.java)) {
                    __zoneResult = bundle.get("zoneResult") as ZoneResult?
                    if (__zoneResult == null) {
                        throw IllegalArgumentException("Argument \"zoneResult\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ZoneResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zoneResult\" is missing and does not have an android:defaultValue")
            }
            val __ticketConfig: TicketConfig?
            if (bundle.containsKey("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) || Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    // This key is optional. When it is present, a null value passes through, and
                    // when it is absent, the value falls back to null below.
                    __ticketConfig = bundle.get("ticketConfig") as TicketConfig?
                } else {
                    throw UnsupportedOperationException(TicketConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __ticketConfig = null
            }
            val __journeyResult : JourneyResult?
            if (bundle.containsKey("journeyResult")) {
                if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) || Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
                    __journeyResult = bundle.get("journeyResult") as JourneyResult?
                } else {
                    throw UnsupportedOperationException(JourneyResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __journeyResult = null
            }
            val __isValidFromNow: Boolean
            if (bundle.containsKey("isValidFromNow")) {
                // `getBoolean` has no null result. If the key holds something other than a
                // boolean, the call yields false, not true.
                __isValidFromNow = bundle.getBoolean("isValidFromNow")
            } else {
                // This matches the constructor default of true for isValidFromNow.
                __isValidFromNow = true
            }
            // The arguments go in constructor order. The smart casts from the null checks above
            // let the nullable locals fill the non-null parameters.
            return FastConfigFragmentArgs(__sourceName, __sourceLocation, __sourceFareset, __zoneResult, __ticketConfig, __journeyResult, __isValidFromNow)
        }

        /**
         * Follows the same presence and null rules as `fromBundle`, but reads through the handle's
         * generic getter. The type comes from each local's declared type, and no class loader
         * needs setting.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FastConfigFragmentArgs {
            val __sourceName : String?
            if (savedStateHandle.contains("sourceName")) {
                __sourceName = savedStateHandle["sourceName"]
                if (__sourceName == null) {
                    throw IllegalArgumentException("Argument \"sourceName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceName\" is missing and does not have an android:defaultValue")
            }
            val __sourceLocation : LatLong?
            if (savedStateHandle.contains("sourceLocation")) {
                if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) || Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
                    // As in `fromBundle`, a stored null is allowed for this key.
                    __sourceLocation = savedStateHandle["sourceLocation"]
                } else {
                    throw UnsupportedOperationException(LatLong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceLocation\" is missing and does not have an android:defaultValue")
            }
            val __sourceFareset : Fareset?
            if (savedStateHandle.contains("sourceFareset")) {
                if (Parcelable::class.java.isAssignableFrom(Fareset::class.java) || Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
                    __sourceFareset = savedStateHandle["sourceFareset"]
                    if (__sourceFareset == null) {
                        throw IllegalArgumentException("Argument \"sourceFareset\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Fareset::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceFareset\" is missing and does not have an android:defaultValue")
            }
            val __zoneResult : ZoneResult?
            if (savedStateHandle.contains("zoneResult")) {
                if (Parcelable::class.java.isAssignableFrom(ZoneResult::class.java) || Serializable::class.java.isAssignableFrom(ZoneResult::class.java)) {
                    __zoneResult = savedStateHandle["zoneResult"]
                    if (__zoneResult == null) {
                        throw IllegalArgumentException("Argument \"zoneResult\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ZoneResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zoneResult\" is missing and does not have an android:defaultValue")
            }
            val __ticketConfig : TicketConfig?
            if (savedStateHandle.contains("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) || Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    // When the key is present, any stored value, null included, is taken as is.
                    // When it is absent, the value becomes null.
                    __ticketConfig = savedStateHandle["ticketConfig"]
                } else {
                    throw UnsupportedOperationException(TicketConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __ticketConfig = null
            }
            val __journeyResult : JourneyResult?
            if (savedStateHandle.contains("journeyResult")) {
                if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) || Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
                    __journeyResult = savedStateHandle["journeyResult"]
                } else {
                    throw UnsupportedOperationException(JourneyResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __journeyResult = null
            }
            val __isValidFromNow : Boolean
            if (savedStateHandle.contains("isValidFromNow")) {
                // The handle can return null for a boolean key, so a stored null throws here.
                // `fromBundle` handles the same key with `getBoolean`, which cannot return null.
                __isValidFromNow = savedStateHandle["isValidFromNow"] ?: throw IllegalArgumentException(
                        "Argument \"isValidFromNow\" of type boolean does not support null values")
            } else {
                __isValidFromNow = true
            }
            // Builds the instance with the same argument order and defaults as `fromBundle`, so
            // the two factory methods return equal objects for the same stored values.
            return FastConfigFragmentArgs(__sourceName, __sourceLocation,
                    __sourceFareset, __zoneResult, __ticketConfig, __journeyResult, __isValidFromNow)
        }
    }
}
