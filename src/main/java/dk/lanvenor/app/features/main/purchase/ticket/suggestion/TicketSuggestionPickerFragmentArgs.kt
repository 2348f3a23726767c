/*
 * Carries the inputs of the ticket suggestion picker screen (two transit locations, search terms,
 * a source fareset, an order type, optional departure and arrival times and an optional ticket
 * config) and converts them to and from Android state containers. toBundle writes every field
 * under a fixed string key, and fromBundle and fromSavedStateHandle read the same keys back into a
 * new instance. The readers apply the same defaults as the constructor, so a round trip gives
 * equal values. Required keys are checked in a fixed nested order, and the first one missing makes
 * the reader throw IllegalArgumentException.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * Immutable argument holder; being a data class it compares by value, so an instance rebuilt from
 * a Bundle equals the one that produced it as long as each field's own equality holds. The four
 * fields without defaults are the required arguments that the readers refuse to do without.
 */
data class TicketSuggestionPickerFragmentArgs(
    val srcLocation: TransitLocation,
    val dstLocation: TransitLocation,
    val terms: SearchTerms,
    val sourceFareset: Fareset,
    val type: OrderType = OrderType.TICKET,
    val departureTime: OffsetDateTime? = null,
    val arrivalTime: OffsetDateTime? = null,
    val ticketConfig: TicketConfig? = null
) : NavArgs {
    /**
     * Builds a fresh Bundle keyed by property name. For each field, the runtime class check picks
     * putParcelable or putSerializable. The four required fields throw
     * UnsupportedOperationException if their type implements neither interface. The optional ones
     * are skipped in that case with no error. Nullable fields are still written when null, so the
     * key is present with a null value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // If OrderType implements neither interface, no "type" key is written at all, and
        // fromBundle then falls back to OrderType.TICKET rather than failing.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        // srcLocation and dstLocation share the TransitLocation type, so both blocks always take
        // the same branch and both keys are stored the same way.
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
        // java.time.OffsetDateTime implements Serializable and not Parcelable, so this takes the
        // putSerializable branch. A null departureTime is stored as a null entry under its key,
        // and fromBundle turns that back into null.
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
        // The fareset is required; a type that is neither Parcelable nor Serializable stops the
        // whole conversion here instead of producing a partial Bundle.
        if (Parcelable::class.java.isAssignableFrom(Fareset::class.java)) {
            result.putParcelable("sourceFareset", this.sourceFareset as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
            result.putSerializable("sourceFareset", this.sourceFareset as Serializable)
        } else {
            throw UnsupportedOperationException(Fareset::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
            result.putParcelable("arrivalTime", this.arrivalTime as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
            result.putSerializable("arrivalTime", this.arrivalTime as Serializable?)
        }
        // ticketConfig may be null. It is written through the matching nullable cast, so the key
        // exists even when there is no config.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        // Keys are independent map entries, so the write order above has no effect on what
        // fromBundle reads.
        return result
    }

    /**
     * Both factories return a new instance and leave their source container unchanged, apart from
     * the class loader that fromBundle sets.
     */
    companion object {
        /**
         * Exposed as a static method so Java callers can use
         * TicketSuggestionPickerFragmentArgs.fromBundle directly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketSuggestionPickerFragmentArgs {
            // Optional values are collected in locals and filled in as the nested checks below
            // proceed. The constructor runs only once every required key has been found.
            var departureTime2: OffsetDateTime?
            var arrivalTime2: OffsetDateTime?
            var ticketConfig2: TicketConfig?
            bundle.classLoader = TicketSuggestionPickerFragmentArgs::class.java.classLoader
            // "type" is the only argument with a non-null default. An absent key gives
            // OrderType.TICKET, but a key present with a null value throws. For example, a Bundle
            // holding "type"→null fails here before any other key is looked at.
            val type2: OrderType = if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) || Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    bundle.get("type") as OrderType?
                        ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                OrderType.TICKET
            }
            // Required keys are checked in the order srcLocation, dstLocation, terms,
            // sourceFareset. Each one lies inside the previous check's block, so a Bundle missing
            // both dstLocation and terms reports only dstLocation, from the innermost throw it
            // reaches.
            if (bundle.containsKey("srcLocation")) {
                if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) && !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is cast to TransitLocation; a null value under a present key is
                // rejected, since the field is non-null.
                val srcLocation2 = bundle.get("srcLocation") as TransitLocation?
                    ?: throw IllegalArgumentException("Argument \"srcLocation\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("dstLocation")) {
                    if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) && !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                        throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    val dstLocation2 = bundle.get("dstLocation") as TransitLocation?
                        ?: throw IllegalArgumentException("Argument \"dstLocation\" is marked as non-null but was passed a null value.")
                    // departureTime is optional in both senses: an absent key and a present null
                    // both yield null. No error is raised.
                    if (bundle.containsKey("departureTime")) {
                        if (!Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java) && !Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
                            throw UnsupportedOperationException(OffsetDateTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        // A value of another type under this key makes the cast throw
                        // ClassCastException rather than IllegalArgumentException.
                        departureTime2 = bundle.get("departureTime") as OffsetDateTime?
                    } else {
                        departureTime2 = null
                    }
                    if (bundle.containsKey("terms")) {
                        if (!Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) && !Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
                            throw UnsupportedOperationException(SearchTerms::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        val terms2 = bundle.get("terms") as SearchTerms?
                            ?: throw IllegalArgumentException("Argument \"terms\" is marked as non-null but was passed a null value.")
                        // Reached only after srcLocation, dstLocation and terms were all found and
                        // non-null.
                        if (bundle.containsKey("sourceFareset")) {
                            if (!Parcelable::class.java.isAssignableFrom(Fareset::class.java) && !Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
                                throw UnsupportedOperationException(Fareset::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            val sourceFareset2 = bundle.get("sourceFareset") as Fareset?
                                ?: throw IllegalArgumentException("Argument \"sourceFareset\" is marked as non-null but was passed a null value.")
                            if (bundle.containsKey("arrivalTime")) {
                                if (!Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java) && !Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
                                    throw UnsupportedOperationException(OffsetDateTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                arrivalTime2 = bundle.get("arrivalTime") as OffsetDateTime?
                            } else {
                                arrivalTime2 = null
                            }
                            // Same rule as the time fields: a missing key and a stored null both
                            // leave ticketConfig null.
                            if (bundle.containsKey("ticketConfig")) {
                                if (!Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) && !Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                                    throw UnsupportedOperationException(TicketConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                ticketConfig2 = bundle.get("ticketConfig") as TicketConfig?
                            } else {
                                ticketConfig2 = null
                            }
                            // Arguments are passed by position, and their order must match the
                            // constructor: type and the optional fields come after the four
                            // required ones.
                            return TicketSuggestionPickerFragmentArgs(srcLocation2, dstLocation2, terms2, sourceFareset2, type2, departureTime2, arrivalTime2, ticketConfig2)
                        }
                        // Each throw below belongs to the containsKey check that opens its
                        // enclosing block, and it fires only when that key is absent.
                        throw IllegalArgumentException("Required argument \"sourceFareset\" is missing and does not have an android:defaultValue")
                    }
                    throw IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"dstLocation\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"srcLocation\" is missing and does not have an android:defaultValue")
        }

        /**
         * Mirrors fromBundle key for key, with the same defaults, null rules and nested order of
         * required checks, but reads through SavedStateHandle.get. It does not set a class loader,
         * since no Bundle is unmarshalled here.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketSuggestionPickerFragmentArgs {
            var departureTime2: OffsetDateTime?
            var arrivalTime2: OffsetDateTime?
            val type2: OrderType = if (savedStateHandle.contains("type")) {
                // As in fromBundle, an absent "type" gives TICKET and a stored null throws
                // IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) || Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    savedStateHandle.get<OrderType>("type") ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                OrderType.TICKET
            }
            // The first missing key in the order srcLocation, dstLocation, terms, sourceFareset
            // decides which exception message is raised.
            if (savedStateHandle.contains("srcLocation")) {
                if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) && !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value under a present required key is rejected, the same as in
                // fromBundle.
                val srcLocation2 = savedStateHandle.get<TransitLocation>("srcLocation") ?: throw IllegalArgumentException("Argument \"srcLocation\" is marked as non-null but was passed a null value")
                if (savedStateHandle.contains("dstLocation")) {
                    if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) && !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                        throw UnsupportedOperationException(TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    val dstLocation2 = savedStateHandle.get<TransitLocation>("dstLocation") ?: throw IllegalArgumentException("Argument \"dstLocation\" is marked as non-null but was passed a null value")
                    if (savedStateHandle.contains("departureTime")) {
                        if (!Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java) && !Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
                            throw UnsupportedOperationException(OffsetDateTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        // The indexed get infers OffsetDateTime? from the variable, so a stored
                        // null simply becomes null.
                        departureTime2 = savedStateHandle["departureTime"]
                    } else {
                        departureTime2 = null
                    }
                    if (savedStateHandle.contains("terms")) {
                        if (!Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) && !Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
                            throw UnsupportedOperationException(SearchTerms::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        // terms is required and non-null; its nesting means it is only checked
                        // after both locations succeeded.
                        val terms2 = savedStateHandle.get<SearchTerms>("terms") ?: throw IllegalArgumentException("Argument \"terms\" is marked as non-null but was passed a null value")
                        if (savedStateHandle.contains("sourceFareset")) {
                            if (!Parcelable::class.java.isAssignableFrom(Fareset::class.java) && !Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
                                throw UnsupportedOperationException(Fareset::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            val sourceFareset2 = savedStateHandle.get<Fareset>("sourceFareset") ?: throw IllegalArgumentException("Argument \"sourceFareset\" is marked as non-null but was passed a null value")
                            if (savedStateHandle.contains("arrivalTime")) {
                                if (!Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java) && !Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
                                    throw UnsupportedOperationException(OffsetDateTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                // Same optional handling as departureTime: a missing key or a
                                // stored null yields null.
                                arrivalTime2 = savedStateHandle["arrivalTime"]
                            } else {
                                arrivalTime2 = null
                            }
                            // Written as an expression rather than a var assignment, but the rule
                            // is the same: an absent key gives null.
                            val ticketConfig2: TicketConfig? = if (savedStateHandle.contains("ticketConfig")) {
                                if (!Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) && !Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                                    throw UnsupportedOperationException(TicketConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                savedStateHandle["ticketConfig"]
                            } else {
                                null
                            }
                            // The same positional constructor call as in fromBundle, so both
                            // readers produce equal objects from equal stored values.
                            return TicketSuggestionPickerFragmentArgs(srcLocation2, dstLocation2, terms2, sourceFareset2, type2, departureTime2, arrivalTime2, ticketConfig2)
                        }
                        throw IllegalArgumentException("Required argument \"sourceFareset\" is missing and does not have an android:defaultValue")
                    }
                    throw IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"dstLocation\" is missing and does not have an android:defaultValue")
            }
            // The outermost failure: with no srcLocation key, nothing else in the handle is
            // examined, and "type" is the only key already read.
            throw IllegalArgumentException("Required argument \"srcLocation\" is missing and does not have an android:defaultValue")
        }
    }
}
