/*
 * Stand-in for NStack's view helpers (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.util.extensions

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
