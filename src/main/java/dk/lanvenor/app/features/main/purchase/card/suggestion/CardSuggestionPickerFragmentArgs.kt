/*
 * Carries the navigation arguments for the card suggestion picker and converts them to and from an
 * Android Bundle. toBundle writes each property under a key equal to its property name, choosing
 * putParcelable or putSerializable by checking at run time which interface the property's class
 * implements. fromBundle reads the same keys back, applies defaults for absent optional keys and
 * rebuilds the object. The two methods must agree on key names: a key renamed in only one of them
 * makes values fall back to defaults or fail as missing.
 */
package dk.lanvenor.app.features.main.purchase.card.suggestion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable
import java.time.LocalDate

/**
 * srcLocation, dstLocation and terms have no default and are required by fromBundle; the rest are
 * optional, with type defaulting to OrderType.TICKET and the others to null.
 */
data class CardSuggestionPickerFragmentArgs(
    val srcLocation: TransitLocation,
    val dstLocation: TransitLocation,
    val terms: SearchTerms,
    val type: OrderType = OrderType.TICKET,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val validZonesOnRenew: IntArray? = null,
    val ticketConfig: TicketConfig? = null,
) : NavArgs {
    /**
     * Each branch below tests the declared class, not the runtime value, so the choice between
     * putParcelable and putSerializable is fixed per property type rather than per instance.
     */
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle =
        Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                putSerializable("type", type as Serializable)
            }

            // A required location whose class is neither Parcelable nor Serializable cannot be
            // stored, so the method throws here instead of producing a Bundle that fromBundle
            // would reject for the missing key.
            if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                putParcelable("srcLocation", srcLocation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                putSerializable("srcLocation", srcLocation as Serializable)
            } else {
                throw UnsupportedOperationException("${TransitLocation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                putParcelable("dstLocation", dstLocation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                putSerializable("dstLocation", dstLocation as Serializable)
            } else {
                throw UnsupportedOperationException("${TransitLocation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
                putParcelable("terms", terms as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
                putSerializable("terms", terms as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${SearchTerms::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // java.time.LocalDate implements Serializable and not Parcelable, so dates take the
            // putSerializable branch; a null date is stored as a null entry, so the key is still
            // present in the Bundle.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                putParcelable("startDate", startDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                putSerializable("startDate", startDate as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                putParcelable("endDate", endDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                putSerializable("endDate", endDate as Serializable?)
            }

            // putIntArray accepts null, so this key is written even when there are no zones.
            putIntArray("validZonesOnRenew", validZonesOnRenew)

            if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                putParcelable("ticketConfig", ticketConfig as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                putSerializable("ticketConfig", ticketConfig as Serializable?)
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardSuggestionPickerFragmentArgs {
            // Setting the class loader to this class's loader lets the Bundle resolve app classes
            // when it unparcels the stored values.
            bundle.classLoader = CardSuggestionPickerFragmentArgs::class.java.classLoader
            // An absent "type" key yields the default TICKET, but a key present with a null value
            // is rejected because the property is non-null. For example, a Bundle from toBundle
            // holds "type" whenever OrderType is Parcelable or Serializable, so in that case the
            // default applies only to Bundles built elsewhere.
            val type = if (bundle.containsKey("type")) {
                if (!Parcelable::class.java.isAssignableFrom(OrderType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OrderType::class.java)
                ) {
                    throw UnsupportedOperationException("${OrderType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("type") as OrderType?
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                OrderType.TICKET
            }

            // A required argument fails in two ways with IllegalArgumentException naming it: an
            // absent key, or a key holding null; a stored value of another type fails the cast
            // with ClassCastException instead.
            if (!bundle.containsKey("srcLocation")) {
                throw IllegalArgumentException("Required argument \"srcLocation\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) &&
                !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)
            ) {
                throw UnsupportedOperationException("${TransitLocation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val srcLocation = bundle.get("srcLocation") as TransitLocation?
                ?: throw IllegalArgumentException("Argument \"srcLocation\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("dstLocation")) {
                throw IllegalArgumentException("Required argument \"dstLocation\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) &&
                !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)
            ) {
                throw UnsupportedOperationException("${TransitLocation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val dstLocation = bundle.get("dstLocation") as TransitLocation?
                ?: throw IllegalArgumentException("Argument \"dstLocation\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("terms")) {
                throw IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) &&
                !Serializable::class.java.isAssignableFrom(SearchTerms::class.java)
            ) {
                throw UnsupportedOperationException("${SearchTerms::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val terms = bundle.get("terms") as SearchTerms?
                ?: throw IllegalArgumentException("Argument \"terms\" is marked as non-null but was passed a null value.")

            // Optional values map both an absent key and a stored null to null. For example,
            // toBundle on args with startDate = null writes "startDate" -> null, so containsKey is
            // true, get returns null, and the rebuilt args again hold null.
            val startDate =
                if (bundle.containsKey("startDate")) {
                    if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) &&
                        !Serializable::class.java.isAssignableFrom(LocalDate::class.java)
                    ) {
                        throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.get("startDate") as LocalDate?
                } else {
                    null
                }

            val endDate =
                if (bundle.containsKey("endDate")) {
                    if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) &&
                        !Serializable::class.java.isAssignableFrom(LocalDate::class.java)
                    ) {
                        throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.get("endDate") as LocalDate?
                } else {
                    null
                }

            val validZonesOnRenew =
                if (bundle.containsKey("validZonesOnRenew")) {
                    // getIntArray returns the stored array, or null when the key maps to null.
                    bundle.getIntArray("validZonesOnRenew")
                } else {
                    null
                }

            val ticketConfig =
                if (bundle.containsKey("ticketConfig")) {
                    if (!Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) &&
                        !Serializable::class.java.isAssignableFrom(TicketConfig::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${TicketConfig::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.get("ticketConfig") as TicketConfig?
                } else {
                    null
                }

            // Named arguments bind each value to its property by name, so reordering the
            // constructor parameters cannot swap values such as srcLocation and dstLocation.
            return CardSuggestionPickerFragmentArgs(
                srcLocation = srcLocation,
                dstLocation = dstLocation,
                terms = terms,
                type = type,
                startDate = startDate,
                endDate = endDate,
                validZonesOnRenew = validZonesOnRenew,
                ticketConfig = ticketConfig,
            )
        }
    }
}
