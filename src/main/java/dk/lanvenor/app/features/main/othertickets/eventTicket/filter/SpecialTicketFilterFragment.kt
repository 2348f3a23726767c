/*
 * Shows a bottom sheet of ticket filters and a start/end date range, backed entirely by the
 * FilteringViewModel passed into the constructor. Flows collected from onCreate push the view
 * model's state into the view: selected filters go to the Epoxy controller, and the ticket count,
 * dates and confirm-button state go to the binding. Item clicks, clear, date taps and confirm go
 * back to the view model. Every way of closing the sheet (swipe, back, cancel, dismiss, the
 * dismiss button) ends in cancelOrDismiss, while confirm goes through onlyHide and saves the
 * selection. Both paths hide the dialog rather than dismissing it.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormatWithoutDot
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.databinding.FragmentSpecialTicketFilterBinding
import dk.lanvenor.app.features.BaseBottomSheetFragment
import dk.lanvenor.app.features.main.othertickets.eventTicket.filter.epoxy.SpecialTicketFilterEpoxyController
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

/**
 * The fragment keeps no filter state of its own, so whoever creates it must hand over the view
 * model instance that owns the filters.
 */
@AndroidEntryPoint
class SpecialTicketFilterFragment(private val filterViewModel: FilteringViewModel) :
    BaseBottomSheetFragment() {

    private var _binding: FragmentSpecialTicketFilterBinding? = null

    /**
     * Throws IllegalStateException if read while _binding is null, which is the case before
     * onCreateView has run.
     */
    private val binding: FragmentSpecialTicketFilterBinding get() = checkNotNull(_binding)

    /**
     * Kept so the selectedFilters collector can reach the controller; it stays null until
     * setupEpoxy runs in onViewCreated.
     */
    private var epoxyController: SpecialTicketFilterEpoxyController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpecialTicketFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog((requireContext()), R.style.AppBottomSheetDialogTheme).apply {
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(dk.nodes.nstack.R.id.design_bottom_sheet)!!
                bottomSheet.run {
                    val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    bottomSheet.announceForAccessibility(Translation.accessibility.viewExpanded)

                    // System display metrics describe the whole screen, not the window; for a 2000
                    // px tall screen the sheet is set to 1900 px.
                    val displayMetrics = Resources.getSystem().displayMetrics
                    val desiredHeight = (0.95 * displayMetrics.heightPixels).toInt()

                    // Expanding straight away skips the collapsed peek state, so the sheet opens
                    // at its full height.
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    bottomSheet.layoutParams?.height = desiredHeight
                    bottomSheet.requestLayout()

                    sheetBehavior.addBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {

                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Dragging the sheet fully down counts as a cancel, the same as
                            // pressing back.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                cancelOrDismiss()
                            }
                        }
                    })
                }
            }

            // Dismiss and cancel are routed to the same handler as the swipe and back paths, so
            // the view model sees one kind of close for all of them.
            setOnDismissListener { cancelOrDismiss() }
            setOnCancelListener { cancelOrDismiss() }
            // Returning true reports back as handled, so the dialog's own back handling never
            // runs. Back is routed to cancelOrDismiss instead, once per press.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) cancelOrDismiss()
                    true
                } else false
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelOrDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupEpoxy()
        setupUI()
    }

    private fun setupUI() {
        binding.startCalendar.dateLabel.text = Translation.specialTickets.startDateLabel
        binding.endCalendar.dateLabel.text = Translation.specialTickets.endDateLabel
        binding.calendarHeader.headerTitle.text = Translation.specialTickets.filterHeaderDateLabel
        binding.calendarHeader.seeMoreButton.gone()
    }

    override fun onResume() {
        super.onResume()
        filterViewModel.allowToSeeTickets()
    }


    /**
     * The controller gets two callbacks: item clicks go straight to the view model, and
     * onItemsLoaded reports when its items are ready.
     */
    private fun setupEpoxy() {
        val controller = SpecialTicketFilterEpoxyController(
            filterViewModel::clickFilterItem,
            ::onItemsLoaded
        )
        binding.filterEpoxyRecycler.setController(controller)
        epoxyController = controller
    }

    /**
     * The root is made visible only once the controller reports that its items are loaded.
     */
    private fun onItemsLoaded() {
        binding.root.visible()
    }

    private fun setupListeners() {
        binding.clearFiltersBtn.setOnClickListener {
            filterViewModel.clearFilters()
        }

        binding.dismissBtn.setOnClickListener {
            cancelOrDismiss()
        }

        binding.confirmFilterButton.setOnClickListener {
            onlyHide()
        }

        // Only the start date picker opens from here; the end date picker is opened later, when
        // the openEndCalendar flow emits.
        binding.calendarsCl.setOnClickListener {
            filterViewModel.getStartDateDatePickerDialog().show(
                parentFragmentManager,
                START_CALENDAR_TAG
            )
        }
    }

    /**
     * The dialog is hidden in the same way as in cancelOrDismiss; the difference is that here the
     * view model saves the current selection instead of handling a cancel.
     */
    private fun onlyHide() {
        dialog?.hide()
        filterViewModel.saveSelectedFilters()
    }

    private fun cancelOrDismiss() {
        dialog?.hide()
        filterViewModel.cancelOrDismissWindowHandling()
    }

    private fun setupFlows() {
        collectFlow(filterViewModel.selectedFilters) { filters ->
            epoxyController?.selectableFilters = filters
        }
        collectFlow(filterViewModel.noOfSelectedTickets) { ticketSelected ->
            val filteredTicketsLabel = Translation.specialTickets.filterButtonLabel + " ($ticketSelected)"
            // For a count of 1 the singular postfix is used. For 3 the button reads the filter
            // label plus "(3)", and its content description adds the plural postfix.
            val ticketSuffix = if(ticketSelected == 1) Translation.specialTickets.ticketPostfix else Translation.specialTickets.ticketsPostfix
            binding.confirmFilterButton.apply {
                text = filteredTicketsLabel
                contentDescription = "$filteredTicketsLabel $ticketSuffix"
            }
        }
        collectFlow(filterViewModel.selectedDates) { (startDate, endDate) ->
            binding.startCalendar.dateValue.text =
                startDate.dayMonthYearShortFormatWithoutDot()
            // While no end date has been picked, the field shows a prompt to select one in place
            // of a date.
            binding.endCalendar.dateValue.text =
                endDate?.dayMonthYearShortFormatWithoutDot()
                    ?: Translation.specialTickets.selectEndDateLabel
        }

        // Each emission opens a new end date picker; the tag tells it apart from the start picker
        // in the parent fragment manager.
        collectFlow(filterViewModel.openEndCalendar) {
            filterViewModel.getEndDateDatePickerDialog().show(
                parentFragmentManager,
                END_CALENDAR_TAG
            )
        }


        collectFlow(
            filterViewModel.isConfirmFilterButtonDisabled
        ) { disable ->
            if (disable)
                binding.confirmFilterButton.disableAndGreyOut()
            else
                binding.confirmFilterButton.enableAndResetColor()
        }
    }

    companion object {
        /**
         * Fragment manager tags for the two date picker dialogs shown on parentFragmentManager.
         */
        private const val START_CALENDAR_TAG = "START_CALENDAR_TAG"
        private const val END_CALENDAR_TAG = "END_CALENDAR_TAG"
    }

}
