package dk.lanvenor.app.util

import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList

/**
 * JNI bridge to the native "polyutils" polygon-set library.
 *
 * Polygons are stored on the native side and referenced from Kotlin by
 * integer IDs.
 */
object NativePolyUtils {

    /**
     * Runs once, on first use of this object, before any external method can be called. If the
     * native library is missing, loading throws UnsatisfiedLinkError and the object cannot be
     * used.
     */
    init { System.loadLibrary("polyutils") }

    // ── Polygon-set store ─────────────────────────────────────────────────────

    /** Allocate an empty polygon set.  Returns its setId. */
    external fun createPolygonSet(): Int

    /** Release a polygon set. */
    external fun deletePolygonSet(id: Int)

    /** Add a polygon to the set [setId] and return its polyId. */
    external fun createPolygon(setId: Int, vertices: ArrayList<LatLng>): Int

    /** Mark a stored polygon as active or inactive. */
    external fun setPolygonActive(setId: Int, polyId: Int, active: Boolean)

    /** Return the combined polygons of the set. */
    external fun combinePolygonSetReturnAll(setId: Int): ArrayList<ArrayList<LatLng>>

// ── End-to-end computation ────────────────────────────────────────────────

    /** Precomputes the polygon neighbourhood for [setId]. */
    external fun precomputeNeighbourhood(setId: Int)

    /**
     * True when a path exists between [srcPolyId] and [dstPolyId]
     * within [setId].
     */
    external fun hasPathBetweenPolygons(setId: Int, srcPolyId: Int, dstPolyId: Int): Boolean

    // ── Geometry helpers ──────────────────────────────────────────────────────

    external fun pointInPolygon(point: LatLng, polygon: ArrayList<LatLng>, geodesic: Boolean): Boolean

    external fun findPolygonCenter(points: List<LatLng>): LatLng

    /**
     * The polyId is meaningful only within its setId, so pass the pair returned together by
     * createPolygonSet and createPolygon.
     */
    external fun findPolygonNeighbours(setId: Int, polyId: Int): ArrayList<Int>
}
