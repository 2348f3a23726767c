/*
 * Displays a list of zone names in a dialog with no title bar and an optional heading and message,
 * plus a close button. onCreateDialog inflates the binding and builds an AlertDialog around its
 * root. onCreateView, which DialogFragment calls after that, fills in the texts and adds one row
 * per zone.
 */
package dk.lanvenor.app.features.widgets

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import dk.lanvenor.app.databinding.DialogZonesBinding
import dk.rejsekort.rejsebillet.R

class ZonesPopupDialog(private val zones: List<String>, private val header: String? = null, private val description: String? = null) : DialogFragment() {

    private var _binding: DialogZonesBinding? = null
    /**
     * Throws if read before onCreateDialog has assigned _binding.
     */
    private val binding: DialogZonesBinding
        get() {
            return _binding!!
        }

    @Suppress("KotlinConstantConditions")
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // set title and description
        header?.let { binding.zonesTitleTv.text = it }
        description?.let { binding.zonesMessageTv.text = it }

        // close button
        binding.closeBtn.setOnClickListener { dialog?.dismiss() }

        addZonesToView()

        // The base implementation returns no view for a DialogFragment created without a layout
        // id, so the dialog keeps the content set in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context)

        val inflater = requireActivity().layoutInflater
        _binding = DialogZonesBinding.inflate(inflater)

        val dialog = builder.create()
        dialog.setView(_binding?.root)
        val window = dialog.window
        if (window != null) {
            // The title feature must be requested before the dialog's content is installed. The
            // transparent drawable removes the default window background behind the layout.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }


    @SuppressLint("InflateParams")
    private fun addZonesToView() {
        // Rows are added in list order, and an empty list adds none.
        zones.forEach { zone ->
            val zonesView =  requireActivity().layoutInflater.inflate(R.layout.view_zone_tv, null)
            val tv = zonesView.findViewById<TextView>(R.id.zTv)
            tv.text = zone

            binding.dialogZones.addView(zonesView)
        }
    }

    companion object
}
