/*
 * Shows barcode bitmaps and their numbers in a RecyclerView, inflating one item per entry. Each
 * holder looks up its three views once, when it is created. Binding fills in the image, the number
 * text and an accessibility description. When the list has more than one barcode, each item also
 * shows a position label such as 2/3.
 */
package dk.lanvenor.app.features.ticketviewer

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

class HorizontalBarcodesAdapter(private val myDataset: List<BarcodeData>) : RecyclerView.Adapter<HorizontalBarcodesAdapter.MyViewHolder>() {

    /**
     * One list entry: the bitmap to draw and the number shown as text and used in its description.
     */
    data class BarcodeData(val barcode: Bitmap, val number: String)

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val barcodeImage: ImageView
        val barcodeOrderNumber: TextView
        val barcodeNumber: TextView
        init {
            barcodeImage = itemView.findViewById(R.id.barcodeImage)
            barcodeOrderNumber = itemView.findViewById(R.id.barcodeOrderNumber)
            barcodeNumber = itemView.findViewById(R.id.barcodeNumber)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalBarcodesAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_barcode_inspection, parent, false)
        val vh = MyViewHolder(itemView)
        return vh
    }

    override fun getItemCount(): Int {
        return myDataset.size
    }

    override fun onBindViewHolder(holder: HorizontalBarcodesAdapter.MyViewHolder, position: Int) {
        val imgObject = myDataset[position]
        holder.barcodeImage.setImageBitmap(imgObject.barcode)
        holder.barcodeNumber.text = imgObject.number

        // Screen readers hear the translated label followed by the barcode number.
        holder.barcodeImage.contentDescription = Translation.accessibility.ticketInspectionBarcodeLabel + " " + imgObject.number

        // With three barcodes, the second item shows the label followed by 2/3. A single barcode
        // leaves this view unchanged.
        if (itemCount > 1) {
            holder.barcodeOrderNumber.visible()
            holder.barcodeOrderNumber.text =
                Translation.ticketdetailticketinfo.barcodeLabel + " ${position + 1}/${itemCount}"
        }
    }
}
