/*
 * Fragment and text view helpers: show or dismiss the bottom filter sheet under one shared tag,
 * and pick a description line limit from screen scale.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket

import android.widget.TextView
import dk.lanvenor.app.features.BaseFragment
import dk.lanvenor.app.features.main.othertickets.eventTicket.filter.SpecialTicketFilterFragment

fun BaseFragment.startFilterScreen(filterFragment: SpecialTicketFilterFragment?) {
    val manager = requireActivity().supportFragmentManager
    val tag = "BottomFilterFragment"
    // An existing tag means re-showing the dialog instead of adding a second fragment; a null
    // argument does nothing.
    if (manager.findFragmentByTag(tag) == null) {
        filterFragment?.show(manager, tag)
    } else {
        filterFragment?.dialog?.show()
    }
}

fun BaseFragment.removeFilterScreen(filterFragment: SpecialTicketFilterFragment?) {
    val manager = requireActivity().supportFragmentManager
    val tag = "BottomFilterFragment"
    if (manager.findFragmentByTag(tag) != null) {
        filterFragment?.dismiss()
    }
}

fun TextView.setMaxLinesForDescription() {
    maxLines = run {
        val density = resources.displayMetrics.density
        val fontScale = resources.configuration.fontScale
        // For example, density 2.75 at font scale 1.0 gives 2.75, which is past 2.37 but within
        // 2.89, so the result is 4 lines.
        val currentScale = (density * fontScale).toDouble()
        when {
            currentScale <= 2.37 -> 5
            currentScale <= 2.89 -> 4
            currentScale <= 3.42 -> 2
            else -> 1
        }
    }
}
