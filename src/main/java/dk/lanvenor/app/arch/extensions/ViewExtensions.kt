/*
 * Extensions converting dp to pixels using the system display density, where the Int form rounds
 * to the nearest pixel.
 */
package dk.lanvenor.app.arch.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

val Float.mdp: Float get() = this * Resources.getSystem().displayMetrics.density
val Double.mdp: Double get() = this * Resources.getSystem().displayMetrics.density
val Int.mdp: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
