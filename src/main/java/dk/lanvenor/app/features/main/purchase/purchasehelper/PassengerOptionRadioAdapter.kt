/*
 * Renders passenger options as radio rows. A row is checked when its option's count is 1, and
 * tapping the button or the row frame hands that option to onClick. updateOptions replaces the
 * list the rows read from and asks the list to redraw.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import dk.lanvenor.app.databinding.ViewPassengerDialogRadioItemBinding
import dk.lanvenor.app.features.nstack.Translation

class PassengerOptionRadioAdapter(
    context: Context,
    private val onClick: (ProductOption) -> Unit,
    private var items: List<ProductOption>
) : ArrayAdapter<ProductOption>(context, 0, items), IPassengerOptionAdapter {

    override fun getView(i: Int, recycledView: View?, parent: ViewGroup): View {
        // Reuses the recycled row's binding when one is given; otherwise it inflates a new row
        // without attaching it to the parent.
        val binding: ViewPassengerDialogRadioItemBinding = if (recycledView == null) {
            ViewPassengerDialogRadioItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ViewPassengerDialogRadioItemBinding.bind(recycledView)
        }

        val item = items[i]

        binding.selectionRB.isChecked = item.count == 1
        binding.menuItemTsTv.textLine1 = item.title
        binding.menuItemTsTv.textLine2 = item.description
        // The spoken label joins the translated button word, the title and the description with
        // spaces.
        binding.menuItemTsTv.contentDescription =
            Translation.defaultSection.button + " " + item.title + " " + item.description

        // Listeners are set again on every bind, so a recycled row reports its current item rather
        // than the one it showed before.
        binding.selectionRB.setOnClickListener {
            onClick(item)
        }

        binding.menuItemFl.setOnClickListener {
            onClick(item)
        }

        return binding.root
    }

    override fun updateOptions(newOptions: List<ProductOption>) {
        items = newOptions
        notifyDataSetChanged()
    }
}
