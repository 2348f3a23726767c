/*
 * Shows a list of passenger product options, one row each with a title, a description, a count and
 * buttons to lower or raise it. Taps don't change any count here. They pass the option and a delta
 * of -1 or +1 to onCountChange. The caller then pushes the updated list back through
 * updateOptions, and uses onMaxTotalCount to hide or show the increment button on every row.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.databinding.ProductOptionDialogSelectBinding

class PassengerOptionSelectCountAdapter(
    context: Context,
    private val onCountChange: (ProductOption, Int) -> Unit,
    private var items: List<ProductOption>,
    private var shallBlockIncrementing: Boolean
) : ArrayAdapter<ProductOption>(
    context, 0, items
), IPassengerOptionAdapter {

    /**
     * Binds to the recycled row when the list offers one. Only without one is a new row inflated,
     * and it is not attached to parent because the list adds it itself.
     */
    private fun inflate(convertView: View?, parent: ViewGroup) = if (convertView == null) {
        ProductOptionDialogSelectBinding.inflate(LayoutInflater.from(context), parent, false)
    } else {
        ProductOptionDialogSelectBinding.bind(convertView)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val b = inflate(convertView, parent)
        // Rows are read from the items field, which updateOptions replaces.
        val item = items[position]
        b.optionTextTsTv.textLine1 = item.title
        b.optionTextTsTv.textLine2 = item.description
        b.optionCountTv.text = item.count.toString()
        // Each bind sets new listeners, so a recycled row reports the option it now shows and not
        // the one it showed before.
        b.optionDecButtonIb.setOnClickListener {
            onCountChange(item, -1) // decrement
        }
        b.optionIncButtonIb.setOnClickListener {
            onCountChange(item, 1) // increment
        }

        if (shallBlockIncrementing) {
            b.optionIncButtonIb.invisible()
        } else {
            b.optionIncButtonIb.visible()
        }

        // A count of 0 hides the decrement button, so no row offers to go below 0.
        if (item.count == 0) {
            b.optionDecButtonIb.invisible()
        } else {
            b.optionDecButtonIb.visible()
        }

        return b.root
    }

    override fun updateOptions(newOptions: List<ProductOption>) {
        this.items = newOptions
        notifyDataSetChanged()
    }

    /**
     * One flag covers all rows; redrawing applies it to every visible row at once.
     */
    fun onMaxTotalCount(shallBlockIncrementing: Boolean) {
        this.shallBlockIncrementing = shallBlockIncrementing
        notifyDataSetChanged()
    }

}
