/*
 * Lists special ticket products in a RecyclerView. Each row is inflated from
 * `view_special_ticket_item` and sends clicks on the whole row to `listener` with that row's
 * product. The holder fills in the banner, the title, the HTML description and up to three price
 * slots. Price label/amount pairs come from `preparePricingWithLabels`. Each amount is divided by
 * 100 before formatting, and an extra label appears when more than three prices exist.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct

class SpecialTicketItemAdapter(
    private val items: List<SpecialTicketProduct>,
    private val listener: OnRvItemClickListener
) : RecyclerView.Adapter<SpecialTicketItemAdapter.SpecialTicketListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialTicketListViewHolder =
        SpecialTicketListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_special_ticket_item, parent, false)
        )

    override fun onBindViewHolder(holder: SpecialTicketListViewHolder, position: Int) {
        val product = items[position]
        // Set again on every bind, so a recycled row reports the product it currently shows.
        holder.itemView.setOnClickListener {
            listener.onItemClick(product)
        }
        holder.bindTicket(product)
    }

    override fun getItemCount(): Int = items.size

    inner class SpecialTicketListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.eventImage)
        private val title: TextView = itemView.findViewById(R.id.eventTitle)
        private val description: TextView = itemView.findViewById(R.id.eventDescription)

        /**
         * The price slots come in three parallel sets: the label text, the price text and the slot
         * container.
         */
        private val pricingOptions: LinearLayout = itemView.findViewById(R.id.pricingOptions)
        private val firstOptionPrice: TextView = itemView.findViewById(R.id.firstOptionPrice)
        private val secondOptionPrice: TextView = itemView.findViewById(R.id.secondOptionPrice)
        private val thirdOptionPrice: TextView = itemView.findViewById(R.id.thirdOptionPrice)

        private val firstOptionText: TextView = itemView.findViewById(R.id.firstOptionText)
        private val secondOptionText: TextView = itemView.findViewById(R.id.secondOptionText)
        private val thirdOptionText: TextView = itemView.findViewById(R.id.thirdOptionText)

        private val firstOption: LinearLayout = itemView.findViewById(R.id.firstOption)
        private val secondOption: LinearLayout = itemView.findViewById(R.id.secondOption)
        private val thirdOption: LinearLayout = itemView.findViewById(R.id.thirdOption)

        private val additionalPassengerText: TextView = itemView.findViewById(R.id.additionalPassengerAvailableLabel)
        fun bindTicket(ticket: SpecialTicketProduct) {
            // A null or blank URI hides the image view instead of starting a load.
            if (!ticket.bannerUri.isNullOrBlank()) {
                val target: ImageLoader = Coil.imageLoader(image.context)
                val builder: ImageRequest.Builder =
                    ImageRequest.Builder(image.context).data(ticket.bannerUri).target(image)
                builder.crossfade(true)
                val request: ImageRequest = builder.build()
                image.visible()
                // Loads asynchronously into `image` through Coil's shared loader for this context.
                target.enqueue(request)
            } else {
                image.gone()
            }
            title.text = ticket.name
            // Legacy mode separates block elements with blank lines.
            description.text = HtmlCompat.fromHtml(ticket.description, HtmlCompat.FROM_HTML_MODE_LEGACY)

            //Check and set prices
            ticket.prices.preparePricingWithLabels().also {
                // Only three slots exist, so at most the first three pairs are shown.
                it.take(3).run {
                    when {
                        this.isEmpty() -> {
                            pricingOptions.gone()
                            additionalPassengerText.gone()
                        }
                        else -> {
                            pricingOptions.visible()
                            val priceList = listOf(
                                Triple(firstOptionText, firstOptionPrice, firstOption),
                                Triple(secondOptionText, secondOptionPrice, secondOption),
                                Triple(thirdOptionText, thirdOptionPrice, thirdOption)
                            )
                            // The index stays between 0 and 2 because of `take(3)`.
                            this.forEachIndexed { index, pair ->
                                priceList[index].apply {
                                    third.visible()
                                    first.text = pair.first
                                    // An amount of 2500 becomes 25.0 before it is passed to
                                    // `getPriceString`.
                                    second.text = getPriceString(pair.second.toDouble() / 100)
                                }
                            }
                            //Hide the unused price options
                            for (i in this.size until priceList.size) {
                                priceList[i].third.gone()
                            }
                            // `it` is the full list, so with five prices three are shown and the
                            // extra label appears.
                            if (it.size > 3) additionalPassengerText.visible() else additionalPassengerText.gone()
                        }
                    }
                }
            }
        }
    }
}
