/*
 * Shows a bottom sheet of checkboxes, one per SelectablePair, with a translated submit button.
 * initializeDialog inflates the binding and puts each checkbox inside a focusable frame that
 * speaks for it to screen readers. Every toggle is forwarded to checkedChangeListener with the
 * item string, and the submit button calls submitListener and then dismisses. initializeDialog
 * must run before anything reads binding, and dismiss clears it again.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.lanvenor.app.arch.extensions.addAccessibilityContentDescription
import dk.lanvenor.app.core.utilities.SelectablePair
import dk.lanvenor.app.databinding.FilterBottomsheetDialogBinding
import dk.lanvenor.app.features.nstack.Translation

class BottomSheetFilterDialog(context: Context) : BottomSheetDialog(context) {

    private var _binding: FilterBottomsheetDialogBinding? = null
    /**
     * Throws NullPointerException when read before initializeDialog or after dismiss.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun dismiss() {
        super.dismiss()
        _binding = null
    }


    fun initializeDialog(
        filterList: List<SelectablePair<String>>,
        checkedChangeListener: (selectedFilter : String,isSelected : Boolean) -> Unit,
        submitListener: () -> Unit
    ) {
        _binding = FilterBottomsheetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.submitBtn.text = Translation.specialTickets.applyFilterButton
        binding.submitBtn.setOnClickListener {
            submitListener()
            dismiss()
        }
        filterList.forEach { _item ->
            val checkBox = CheckBox(context)
            checkBox.isChecked = _item.selected
            checkBox.text = _item.item
            checkBox.setPadding(8, 24, 8, 24)
            checkBox.textSize = 18f
            checkBox.addAccessibilityContentDescription(_item.item)
            // Hides the checkbox from accessibility services so focus lands once, on the frame
            // below, rather than on both views.
            checkBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // The wrapping frame takes over the accessibility role of the checkbox
            val frame = FrameLayout(context)
            frame.contentDescription = checkBox.contentDescription
            frame.isFocusable = true
            frame.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            frame.addView(checkBox)
            // On each toggle the frame's description becomes the item text, a space and the on or
            // off label; it is announced before the caller is told. For an item "Bus" being
            // checked it reads "Bus" followed by switchOn.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                val checkboxDescription =
                    "${buttonView.text} ${
                        if (isChecked) Translation.accessibility.switchOn else Translation.accessibility.switchOff
                    }"
                frame.contentDescription =
                    checkboxDescription
                frame.announceForAccessibility(checkboxDescription)
                checkedChangeListener(_item.item, isChecked)
            }
            this.binding.checkboxesContainer.addView(frame)
            // Runs once per item inside the loop, so with an empty filterList the dialog is never
            // shown.
            this.show()
        }
    }
}
