package dk.lanvenor.app.arch.extensions

import android.app.Activity
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.Fragment

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

/**
 * Disabled views are drawn at half opacity; enableAndResetColor brings back full opacity.
 */
fun View.disableAndGreyOut() {
    isEnabled = false
    alpha = DISABLED_ALPHA
}

fun View.enableAndResetColor() {
    isEnabled = true
    alpha = 1f
}

@JvmName("disableAndGreyOutOf")
fun disableAndGreyOut(view: View) = view.disableAndGreyOut()

@JvmName("enableAndResetColorOf")
fun enableAndResetColor(view: View) = view.enableAndResetColor()

private const val DISABLED_ALPHA = 0.5f

/**
 * The direct children in layout order; the four names are one list.
 */
val ViewGroup.childrenViews: List<View> get() = children.toList()

val ViewGroup.views: List<View> get() = childrenViews

@JvmName("childrenViewsOf")
fun ViewGroup.getChildrenViews(): List<View> = childrenViews

@JvmName("viewsOf")
fun ViewGroup.getViews(): List<View> = childrenViews

/**
 * Centre of the view on screen as (x, y) in pixels, y measured below a top bar of topBarSize.
 */
fun View.getCenterPointOnScreen(topBarSize: Int): Pair<Float, Float> {
    val (x, y) = getStartPointOnScreen(this, topBarSize)
    return x + width / 2f to y + height / 2f
}

/**
 * Top-left corner of the view on screen as (x, y) in pixels, y measured below a top bar of
 * topBarSize.
 */
fun getStartPointOnScreen(view: View, topBarSize: Int): Pair<Float, Float> {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return location[0].toFloat() to (location[1] - topBarSize).toFloat()
}

/**
 * Stops copy-and-paste into the field: no selection action menu and no long-press paste.
 */
fun EditText.disablePaste() {
    isLongClickable = false
    setTextIsSelectable(false)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    inputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

/**
 * Focuses view, by default the focused one, and opens the keyboard for it.
 */
fun Activity.showKeyboard(view: View? = currentFocus) {
    view ?: return
    view.requestFocus()
    inputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.showKeyboard(view: View) {
    activity?.showKeyboard(view)
}

private fun Context.inputMethodManager() =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
