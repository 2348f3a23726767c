/*
 * Stand-in for NStack's view helpers (see dk.nodes.nstack.kotlin.NStack): the children of a view
 * group in a call form. The property form lives in ViewExtensions.kt; the two are in separate files
 * because both compile to getChildren.
 */
package dk.nodes.nstack.kotlin.util.extensions

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildren(): List<View> = children
