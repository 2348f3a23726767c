/*
 * Holds the arguments handed to the commuter-type screen: one required boolean flag and four
 * optional objects (two transit locations, search terms and a card result). The companion rebuilds
 * it from either an Android Bundle or a SavedStateHandle. Both read the same five keys by the same
 * rules. A missing flag throws IllegalArgumentException, and any object key that is absent becomes
 * null. Before reading each object, the code checks that its declared type is Parcelable or
 * Serializable and throws UnsupportedOperationException if not.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable

/**
 * As a data class it gets equals, hashCode, copy and componentN over all five properties, so two
 * instances built from identical keys compare equal.
 */
data class CommuterTypeFragmentArgs(
    val isCommuter20Allowed: Boolean,
    val from: TransitLocation?,
    val to: TransitLocation?,
    val terms: SearchTerms?,
    val cardResult: CardResult?
) : NavArgs {
    companion object {
        /**
         * Exposes fromBundle as a static method, so Java callers can use
         * CommuterTypeFragmentArgs.fromBundle(bundle) without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommuterTypeFragmentArgs {
            // Left uninitialised on purpose: it is assigned only when the key exists, and the only
            // other path ends in the throw at the bottom.
            var isCommuter20Allowed: Boolean
            var from: TransitLocation? = null
            var to: TransitLocation? = null
            var terms: SearchTerms? = null
            var cardResult: CardResult? = null
            // Uses this class's loader so the Bundle can unparcel the app's own Parcelable or
            // Serializable types when the values are read below.
            bundle.setClassLoader(CommuterTypeFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("isCommuter20Allowed")) {
                // If the key holds null or a non-boolean, getBoolean returns its default of false,
                // so this path never fails on the flag's value.
                isCommuter20Allowed = bundle.getBoolean("isCommuter20Allowed")
                if (bundle.containsKey("from")) {
                    // Tests the declared class, not the stored value, so the outcome is the same
                    // on every call.
                    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) || Serializable::class.java.isAssignableFrom(
                            TransitLocation::class.java
                        )
                    ) {
                        // A stored null passes through the nullable cast, but a value of any other
                        // type throws ClassCastException.
                        from = bundle.get("from") as TransitLocation?
                    } else {
                        throw UnsupportedOperationException(
                            TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                if (bundle.containsKey("to")) {
                    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) || Serializable::class.java.isAssignableFrom(
                            TransitLocation::class.java
                        )
                    ) {
                        to = bundle.get("to") as TransitLocation?
                    } else {
                        throw UnsupportedOperationException(
                            TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                if (bundle.containsKey("terms")) {
                    if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) || Serializable::class.java.isAssignableFrom(
                            SearchTerms::class.java
                        )
                    ) {
                        terms = bundle.get("terms") as SearchTerms?
                    } else {
                        throw UnsupportedOperationException(
                            SearchTerms::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                if (bundle.containsKey("cardResult")) {
                    if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) || Serializable::class.java.isAssignableFrom(
                            CardResult::class.java
                        )
                    ) {
                        cardResult = bundle.get("cardResult") as CardResult?
                    } else {
                        throw UnsupportedOperationException(
                            CardResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                // For example, a bundle holding only isCommuter20Allowed=true yields (true, null,
                // null, null, null).
                return CommuterTypeFragmentArgs(isCommuter20Allowed, from, to, terms, cardResult)
            }
            // Reached only when the flag key is absent, since the flag has no fallback value.
            throw IllegalArgumentException("Required argument \"isCommuter20Allowed\" is missing and does not have an android:defaultValue")
        }

        /**
         * Mirrors fromBundle but reads a SavedStateHandle, which lets a ViewModel obtain the same
         * arguments.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommuterTypeFragmentArgs {
            // Declared as val and assigned exactly once on every branch, which is why each
            // optional key below needs an explicit else.
            val isCommuter20Allowed: Boolean
            val from: TransitLocation?
            val to: TransitLocation?
            val terms: SearchTerms?
            val cardResult: CardResult?
            if (savedStateHandle.contains("isCommuter20Allowed")) {
                // Unlike the Bundle path, a flag key that is present but holds null throws here
                // instead of becoming false.
                val isCommuter20Allowed2 = savedStateHandle.get<Boolean>("isCommuter20Allowed") as Boolean?
                    ?: throw IllegalArgumentException("Argument \"isCommuter20Allowed\" of type boolean does not support null values")
                isCommuter20Allowed = isCommuter20Allowed2
                if (savedStateHandle.contains("from")) {
                    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) || Serializable::class.java.isAssignableFrom(
                            TransitLocation::class.java
                        )
                    ) {
                        from = savedStateHandle.get("from") as TransitLocation?
                    } else {
                        throw UnsupportedOperationException(
                            TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    // Required so the val is definitely assigned; an absent key means the same as
                    // a stored null.
                    from = null
                }
                if (savedStateHandle.contains("to")) {
                    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) || Serializable::class.java.isAssignableFrom(
                            TransitLocation::class.java
                        )
                    ) {
                        to = savedStateHandle.get("to") as TransitLocation?
                    } else {
                        throw UnsupportedOperationException(
                            TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    to = null
                }
                if (savedStateHandle.contains("terms")) {
                    if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) || Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
                        terms = savedStateHandle.get("terms") as SearchTerms?
                    } else {
                        throw UnsupportedOperationException(SearchTerms::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    terms = null
                }
                if (savedStateHandle.contains("cardResult")) {
                    if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) || Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
                        cardResult = savedStateHandle.get("cardResult") as CardResult?
                    } else {
                        throw UnsupportedOperationException(CardResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    cardResult = null
                }
                // The results match fromBundle for the same keys, except when the flag value
                // itself is null.
                return CommuterTypeFragmentArgs(isCommuter20Allowed, from, to, terms, cardResult)
            }
            // Thrown when the handle lacks the flag key entirely; the optional keys are never read
            // in that case.
            throw IllegalArgumentException("Required argument \"isCommuter20Allowed\" is missing and does not have an android:defaultValue")
        }
    }
}
