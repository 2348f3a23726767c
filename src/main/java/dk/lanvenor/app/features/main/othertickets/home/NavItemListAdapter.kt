/*
 * Turns a list of title and subtitle pairs into list rows, inflating the item layout and filling
 * its two-style text view for each position.
 */
package dk.lanvenor.app.features.main.othertickets.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import dk.rejsekort.rejsebillet.R

class NavItemListAdapter(
    context: Context,
    private val items: List<NavMenuItem>
) : ArrayAdapter<NavItemListAdapter.NavMenuItem>(context, 0, items) {

    data class NavMenuItem(val title: String, val subTitle: String)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /**
         * Reuses the recycled row when the list passes one, so only rows without a view to reuse
         * inflate the layout.
         */
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.view_nav_menu_item, parent, false)

        val item = items[position]

        view.findViewById<TwoStyleTextView>(R.id.menuItemTsTv).apply {
            setTextLine1(item.title)
            setTextLine2(item.subTitle)
            // Screen readers hear the button label followed by both lines as one phrase.
            contentDescription = "${Translation.defaultSection.button} ${item.title} ${item.subTitle}"
        }

        return view
    }
}
