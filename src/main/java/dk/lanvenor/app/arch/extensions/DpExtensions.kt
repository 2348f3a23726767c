package dk.lanvenor.app.arch.extensions

/**
 * Density-independent pixels to pixels, the same as mdp; the functions below are the same values
 * in the call forms the screens use.
 */
val Int.dp: Int get() = mdp
val Float.dp: Float get() = mdp

@JvmName("dpOfInt")
fun Int.getDp(): Int = mdp

@JvmName("dpOfFloat")
fun Float.getDp(): Float = mdp

@JvmName("dpOf")
fun getDp(value: Int): Int = value.mdp

@JvmName("dpOf")
fun getDp(value: Float): Float = value.mdp

fun Int.getMdp(): Int = mdp

fun Float.getMdp(): Float = mdp

@JvmName("mdpOf")
fun getMdp(value: Int): Int = value.mdp

@JvmName("mdpOf")
fun getMdp(value: Float): Float = value.mdp
