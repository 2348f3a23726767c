/*
 * Carries display text, display flags and up to two transit locations for a search result shown as
 * a Suggestion. Equality compares the transit locations, and hashing uses only the first one.
 * toString joins the title, subtitle, location id and zone ids into a multi-line string.
 */
package dk.lanvenor.app.core.domain.model

class LocationSearchResult(val title: String = "", val subTitle: String = "", private val iconResId: Int = 0, val transitLocation: TransitLocation? = null, private var secondLocation: TransitLocation? = null, private val headerText: String? = null, val isSuggestion: Boolean = false, val isMyLocation: Boolean = false, val isMyLocationTeaser: Boolean = false, private var isFavorite: Boolean = false) :
    Suggestion() {

    /**
     * With no second location on this side, matches any result with an equal, non-null
     * transitLocation, whatever its second location. With both set, both must match. All other
     * cases defer to the Suggestion equality.
     */
    override fun equals(o: Any?): Boolean {
        if (o is LocationSearchResult) {
            if (this.transitLocation == null || this.secondLocation == null) {
                val result = o as LocationSearchResult?
                if (result!!.transitLocation != null && result.transitLocation == this.transitLocation) {
                    return true
                }
            } else {
                val result = o as LocationSearchResult?
                if (result!!.transitLocation == this.transitLocation && result.secondLocation == this.secondLocation) {
                    return true
                }
            }
        }
        return super.equals(o)
    }

    /**
     * For example, title "A", subtitle "B", id 7 and zones 1 and 2 give "A\nB\n7 [ 1 2 ]". With no
     * zones, the line ends in " [ ]".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(title)
        builder.append("\n$subTitle")
        if (transitLocation != null) {
            if (transitLocation!!.id != null) {
                builder.append("\n" + transitLocation!!.id)
            }
            builder.append(" [")
            for (zoneId in transitLocation!!.zoneIds) {
                builder.append(" $zoneId")
            }
            builder.append(" ]")
        }

        return builder.toString()
    }

    override fun hashCode(): Int {
        // Equal results always share an equal transitLocation, so only it feeds the hash; without
        // one, equality is identity.
        return transitLocation?.hashCode() ?: super.hashCode()
    }
}
