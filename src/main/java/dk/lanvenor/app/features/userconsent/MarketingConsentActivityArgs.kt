/*
 * Carries the consent flow type between callers and this screen as the navigation argument keyed
 * "flowType". toBundle writes the value as Parcelable or Serializable, whichever
 * UserConsentTypeFlow implements. fromBundle and fromSavedStateHandle read it back. Both fall back
 * to PROFILE when the key is absent, throw IllegalArgumentException when the key holds null, and
 * throw UnsupportedOperationException if the type supports neither interface.
 */
package dk.lanvenor.app.features.userconsent

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MarketingConsentActivityArgs(
    val flowType: UserConsentTypeFlow
): NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class rather than the value, so every call takes the same
        // branch. If the type is neither Parcelable nor Serializable, nothing is written, and
        // fromBundle later yields PROFILE.
        if (Parcelable::class.java.isAssignableFrom(UserConsentTypeFlow::class.java)) {
            result.putParcelable("flowType", this.flowType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserConsentTypeFlow::class.java)) {
            result.putSerializable("flowType", this.flowType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarketingConsentActivityArgs {
            // The bundle needs this class loader to unmarshal parcelled objects of app classes
            // when get is called.
            bundle.classLoader = MarketingConsentActivityArgs::class.java.classLoader
            val __flowType : UserConsentTypeFlow?
            if (bundle.containsKey("flowType")) {
                if (Parcelable::class.java.isAssignableFrom(UserConsentTypeFlow::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserConsentTypeFlow::class.java)) {
                    // A key that is present with a null value is rejected, unlike a missing key,
                    // which gets the default below.
                    __flowType = bundle.get("flowType") as UserConsentTypeFlow?
                    if (__flowType == null) {
                        throw
                                IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw
                            UnsupportedOperationException(UserConsentTypeFlow::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key means the argument was omitted, so PROFILE applies.
                __flowType = UserConsentTypeFlow.PROFILE
            }
            return MarketingConsentActivityArgs(__flowType)
        }

        /**
         * This follows the same rules as fromBundle but reads from a SavedStateHandle, so no class
         * loader needs setting.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MarketingConsentActivityArgs {
            val __flowType : UserConsentTypeFlow?
            if (savedStateHandle.contains("flowType")) {
                if (Parcelable::class.java.isAssignableFrom(UserConsentTypeFlow::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserConsentTypeFlow::class.java)) {
                    __flowType = savedStateHandle.get<UserConsentTypeFlow>("flowType")
                    if (__flowType == null) {
                        throw
                                IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw
                            UnsupportedOperationException(UserConsentTypeFlow::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __flowType = UserConsentTypeFlow.PROFILE
            }
            return MarketingConsentActivityArgs(__flowType)
        }
    }
}
