/*
 * Holds optional source and destination markers, a dashed polyline and two polygon lists, with
 * equality based on a reduced set of values. equals and hashCode read the same fields, so objects
 * equal under equals also hash alike.
 */
package dk.lanvenor.app.core.domain.map

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

data class SourceDestOptions(
    val sourceMarker: MarkerOptions?,
    val dashedLine: PolylineOptions?,
    val destMarker: MarkerOptions?,
    val sourcePoly: List<Any?>?,
    val destPoly: List<Any?>?
) {
    // Compares marker positions, line points and polygon counts instead of the option objects themselves.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceDestOptions) return false
        // Two nulls count as equal, a null side never matches a non-null one, and lists of the
        // same size match even with different contents.
        return sourceMarker?.position == other.sourceMarker?.position &&
                dashedLine?.points == other.dashedLine?.points &&
                destMarker?.position == other.destMarker?.position &&
                sourcePoly?.size == other.sourcePoly?.size &&
                destPoly?.size == other.destPoly?.size
    }

    override fun hashCode(): Int {
        var result = sourceMarker?.position.hashCode()
        result = 31 * result + (dashedLine?.points.hashCode())
        result = 31 * result + destMarker?.position.hashCode()
        // A null list and an empty one both add 0 to the hash.
        result = 31 * result + (sourcePoly?.size ?: 0)
        result = 31 * result + (destPoly?.size ?: 0)
        return result
    }
}
