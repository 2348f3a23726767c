/*
 * Binds one selectable filter chip: its label, which is bold when selected, and for region items a
 * map icon loaded with Coil plus a ticket count. A click flips the container's selected state,
 * writes it into the FilterItem, reports the item through onItemClick, then restyles the text and
 * icon at once instead of waiting for a rebind.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter.epoxy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.databinding.ViewSpecialTicketItemNormalFilterBinding
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterItem
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

data class SpecialTicketFilterSelectableItemEpoxyModel(
  private val item: FilterItem,
  private val onItemClick: (FilterItem) -> Unit,
) : ViewBindingEpoxyModel<ViewSpecialTicketItemNormalFilterBinding>(R.layout.view_special_ticket_item_normal_filter) {
  @SuppressLint("SetTextI18n")
  override fun ViewSpecialTicketItemNormalFilterBinding.bind() {
    container.apply {
      setOnClickListener {
        val newSelectedState = !this.isSelected
        item.isSelected = newSelectedState
        onItemClick(item)
        filterItemText.setBoldForText(newSelectedState)
        mapImage.setColorFilterForImage(newSelectedState)
        this.isSelected = newSelectedState
      }
      // Restores selection from the item on every bind, so a recycled view does not keep another
      // item's state.
      this.isSelected = item.isSelected
    }
    filterItemText.setText(item.label)
    filterItemText.setBoldForText(item.isSelected)

    when (item) {
      is FilterItem.RegionItem -> {
        mapImage.let { imageView ->
          item.regionType.getRegionDrawableId()
            ?.let { draweableId ->
              Coil.imageLoader(imageView.context)
                .enqueue(ImageRequest.Builder(imageView.context).data(draweableId).target(imageView).build())
              imageView.setColorFilterForImage(item.isSelected)
            }
            ?: imageView.gone()
        }
        // Region labels are always bold, overriding the selection-based weight set above.
        filterItemText.setTypeface(null, Typeface.BOLD)
        // Only a count of exactly 1 takes the singular postfix; any other, including 0, takes the
        // plural, e.g. 3 gives "3 " followed by ticketsPostfix.
        val ticketOrTickets =
          (
            item.noOfTickets.takeIf { it == 1 }?.let {
              " ${Translation.specialTickets.ticketPostfix}"
            } ?: " ${Translation.specialTickets.ticketsPostfix}"
            )
        filterItemNoOfRegions.setText("${item.noOfTickets}$ticketOrTickets")
      }

      else -> {
        mapImage.gone()
        filterItemNoOfRegions.gone()
      }
    }
  }

  private fun TextView.setBoldForText(newSelected: Boolean) {
    if (newSelected) {
      setTypeface(null, Typeface.BOLD)
    } else {
      setTypeface(null, Typeface.NORMAL)
    }
  }

  /**
   * SRC_IN with white keeps the icon's shape but paints it solid white; deselecting removes the
   * tint.
   */
  private fun ImageView.setColorFilterForImage(isSelected: Boolean) {
    if (isSelected) {
      setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    } else {
      clearColorFilter()
    }
  }
}
