/*
 * Holds a saved journey between two transit locations as a serializable suggestion, with equality
 * and hashing keyed only on the two endpoint names.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable data class JourneyFavourite(val from: TransitLocation, val to: TransitLocation, var isFavourite: Boolean = false) :
    Suggestion() {
    // Two favourites are the same journey when their endpoint names match
    override fun equals(other: Any?): Boolean {
        return if (other is JourneyFavourite) other.to.name == this@JourneyFavourite.to.name &&
            other.from.name == this@JourneyFavourite.from.name
        else super.equals(other)
    }

    /**
     * Hashes the same two names that equals compares, so equal favourites hash alike; isFavourite
     * is left out of both.
     */
    override fun hashCode(): Int = 31 * from.name.hashCode() + to.name.hashCode()
}
