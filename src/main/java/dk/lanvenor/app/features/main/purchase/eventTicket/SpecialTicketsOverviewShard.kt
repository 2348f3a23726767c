/*
 * Shows the active special tickets in two lists, all tickets and tickets based on location, and
 * lets the user filter them and open one to configure it. SpecialTicketOverviewViewModel does the
 * loading and filtering; this class subscribes to its flows in onCreate and starts loading from
 * onViewCreated, after handing it the current zone from the activity-shared MapViewModel. Filter
 * chips open date pickers or BottomSheetFilterDialog, which pass selections back to the view
 * model. The view model answers through flows that set chip states, the clear button, the error
 * layout and the lists. A tapped ticket, or one whose id arrives in the arguments, opens
 * SpecialTicketConfigShard after the configure step is tracked.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.EventTicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ShardSpecialTicketsBinding
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.BottomSheetFilterDialog
import javax.inject.Inject

@AndroidEntryPoint
class SpecialTicketsOverviewShard : Hilt_SpecialTicketsOverviewShard(),
    OnRvItemClickListener {

    companion object {
        /**
         * Argument key for a ticket id to open straight away; getInitialTicketIdAndRemove reads it
         * once.
         */
        const val DEEPLINK_SPECIAL_TICKET_ID = "specialTicketId"
    }

    private var _binding: ShardSpecialTicketsBinding? = null
    /**
     * The non-null assertion throws if binding is read while _binding is null, before onCreateView
     * or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    // This property is only valid between onCreateView and
    // onDestroyView.

    @Inject
    lateinit var currentCustomer: CurrentCustomer

    @Inject
    lateinit var trackingManager: TrackingManager

    private lateinit var progressBar: Dialog
    /**
     * Holds the latest non-empty all-tickets list; empty emissions leave the previous value in
     * place.
     */
    private var fullEventList: List<SpecialTicketProduct>? = null

    private val specialTicketOverviewViewModel by viewModels<SpecialTicketOverviewViewModel>()
    private val mapViewModel by activityViewModels<MapViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog is built once per fragment instance; the lambda passed to Dialogger calls the
        // activity's back press.
        progressBar = Dialogger.getProgressBar(requireContext()) {
            activity?.onBackPressed()
        }

        // Collectors are registered once per fragment instance, not once per view, yet most
        // handlers write to binding, so they need a live view when a value arrives.
        setupFlows()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ShardSpecialTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()
    }

    private fun getInitialTicketIdAndRemove(): String? =
        arguments?.getString(DEEPLINK_SPECIAL_TICKET_ID)?.also {
            // Removing the key makes the id one-shot: later list emissions, such as after
            // filtering, get null here and do not reopen the ticket.
            arguments?.remove(DEEPLINK_SPECIAL_TICKET_ID)
        }

    private fun setup() {
        with(binding) {
            listsLl.gone()
            errorLl.gone()
            clearFiltersBtn.gone()
        }

        // The zone is passed before getAllActiveSpecialTicketsAndFilters is called further down,
        // so it is already set when loading starts.
        specialTicketOverviewViewModel.setUserZone(mapViewModel.currentZone)
        binding.toolbarInclude.toolbarTitle.setText(Translation.specialTickets.title)
        binding.toolbarInclude.toolbarTitle.contentDescription = "${Translation.specialTickets.title}${Translation.accessibility.header}"
        binding.toolbarInclude.toolbar.navigationContentDescription = Translation.defaultSection.back

        setupListeners()
        specialTicketOverviewViewModel.getAllActiveSpecialTicketsAndFilters()
    }

    private fun setupFlows() {
        // Maps loading true to showing the progress dialog and false to dismissing it.
        collectFlow(specialTicketOverviewViewModel.loadingFlow) { loading: Boolean ->
            if (loading) progressBar.show() else progressBar.dismiss()
        }

        collectFlow(specialTicketOverviewViewModel.activeFiltersStateFlow) { selectedFilters ->
            binding.dateFilter.isActivated = selectedFilters.isDateSelected
            binding.categoryFilter.isActivated = selectedFilters.isCategorySelected
            binding.ptoFilter.isActivated = selectedFilters.isPtoSelected
            binding.regionFilter.isActivated = selectedFilters.isRegionSelected
        }

        // Only the flag in each pair is used: true runs filterByDate at once, and false shows the
        // end date picker, if the view model has one.
        collectFlow(specialTicketOverviewViewModel.filterDatesSharedFlow) { (_, isStart) ->
            when (isStart) {
                true -> {
                    specialTicketOverviewViewModel.filterByDate()
                }
                false -> {
                    specialTicketOverviewViewModel.endDateDatePickerDialog?.show(
                        requireActivity().supportFragmentManager, null)
                }
            }
        }

        // Each emission pairs all tickets with location-based tickets. For example, an emission of
        // an empty all-tickets list with one nearby ticket shows the no-tickets error and makes
        // basedOnLocationLl visible, but the parent lists stay hidden and the handler returns
        // before adapters or the deeplink are touched.
        collectFlow(specialTicketOverviewViewModel.ticketListSharedFlow) { (allTicketsList, basedOnLocationList) ->
            if (allTicketsList.isEmpty())
                showErrorLayout()
            else {
                binding.errorLl.gone()
                binding.listsLl.visible()
            }

            if (basedOnLocationList.isEmpty()) {
                binding.basedOnLocationLl.gone()
            } else {
                binding.basedOnLocationLl.visible()
            }

            if (allTicketsList.isEmpty()) return@collectFlow
            fullEventList = allTicketsList
            setTicketListsToAdapter(allTicketsList, basedOnLocationList)

            // The deeplink id is looked up only once a non-empty list has been received. It is
            // searched in all tickets first, then in the nearby list. If neither has it, the view
            // model is told to report the ticket as not found.
            val ticketId = getInitialTicketIdAndRemove()

            if (ticketId != null) {
                val item = allTicketsList.firstOrNull {
                    it.id == ticketId
                } ?: basedOnLocationList.firstOrNull {
                    it.id == ticketId
                }

                if (item != null) startSpecialTicketConfigShard(item)
                else specialTicketOverviewViewModel.showDeeplinkTicketNotFound()
            }
        }

        collectFlow(specialTicketOverviewViewModel.clearButtonSharedFlow) { show ->
            binding.clearFiltersBtn.isVisible = show
        }

        collectFlow(specialTicketOverviewViewModel.errorOnListSharedFlow) { stdError ->
            showErrorLayout(stdError)
        }

        collectFlow(specialTicketOverviewViewModel.viewErrorFlow) { showErrorDialog(it) }
    }

    /**
     * A null error shows the default no-active-tickets message with an empty title. A StdError
     * shows its own title and msg. The operation id row appears only when the error has
     * operationIdWithLabel, and is hidden otherwise.
     */
    fun showErrorLayout(error: StdError? = null) {
        if (error == null) {
            binding.errorTitleTv.text = ""
            binding.errorMessageTv.text = Translation.specialTickets.noActiveTickets
        } else {
            binding.errorTitleTv.text = error.title
            binding.errorMessageTv.text = error.msg
        }

        binding.errorLl.visible()
        binding.listsLl.gone()

        error?.operationIdWithLabel?.let {
            binding.errorOperationIdTv.visible()
            binding.errorOperationIdTv.text = it
        } ?: binding.errorOperationIdTv.gone()
    }

    private fun setTicketListsToAdapter(
        allTickets: List<SpecialTicketProduct>,
        nearbyTickets: List<SpecialTicketProduct>,
    ) {
        // Each emission gets new adapters and layout managers instead of updating the existing
        // ones.
        val adapter = SpecialTicketItemAdapter(allTickets, this)
        binding.ticketList.adapter = adapter
        binding.ticketList.layoutManager = LinearLayoutManager(requireContext())
        // nearby tickets based on location
        if (nearbyTickets.isEmpty() == true) {
            binding.basedOnLocationLl.gone()
            binding.ticketListLl.visible()
        } else {
            val basedOnLocationAdapter = SpecialTicketItemAdapter(nearbyTickets, this)
            binding.ticketListBasedOnLocation.adapter = basedOnLocationAdapter
            binding.ticketListBasedOnLocation.layoutManager = LinearLayoutManager(requireContext())
            basedOnLocationAdapter.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()
    }

    private fun setupListeners() {
        binding.toolbarInclude.toolbar.setNavigationOnClickListener {
            mapActivity()?.onBackPressed()
        }

        // The lists are shown and the error hidden right away, before the view model emits the
        // reset results.
        binding.clearFiltersBtn.setOnClickListener {
            specialTicketOverviewViewModel.resetFilters()
            binding.listsLl.visible()
            binding.errorLl.gone()
        }

        binding.dateFilter.setOnClickListener {
            // This starts the date filter with the start picker. The end picker follows through
            // filterDatesSharedFlow. If the picker is null, nothing happens.
            specialTicketOverviewViewModel.startDateDatePickerDialog?.show(
                requireActivity().supportFragmentManager, null)
        }
        binding.regionFilter.setOnClickListener {
            showFilterDropdown(SpecialTicketOverviewViewModel.FilterType.REGION)
        }
        binding.categoryFilter.setOnClickListener {
            showFilterDropdown(SpecialTicketOverviewViewModel.FilterType.CATEGORY)
        }
        binding.ptoFilter.setOnClickListener {
            showFilterDropdown(SpecialTicketOverviewViewModel.FilterType.PTO)
        }
    }

    /**
     * The options come from the view model's name list for the chosen type. Each check change goes
     * straight to updateSelection. The second callback runs filterResults to apply the collected
     * selections.
     */
    private fun showFilterDropdown(filterType: SpecialTicketOverviewViewModel.FilterType) {
        val options = when (filterType) {
            SpecialTicketOverviewViewModel.FilterType.CATEGORY ->
                specialTicketOverviewViewModel.categoriesNames
            SpecialTicketOverviewViewModel.FilterType.REGION ->
                specialTicketOverviewViewModel.regionsNames
            SpecialTicketOverviewViewModel.FilterType.PTO ->
                specialTicketOverviewViewModel.ptosNames
        }

        // Show the custom dialog
        BottomSheetFilterDialog(requireContext()).initializeDialog(
            options,
            { option, isChecked ->
                specialTicketOverviewViewModel.updateSelection(filterType, option, isChecked)
            },
            {
                specialTicketOverviewViewModel.filterResults()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the view can be released. Any binding access after this throws.
        _binding = null
    }

    /**
     * The configure step is tracked first. The ticket is then passed as a serializable argument
     * under "SPECIAL_TICKET" and the dialog is shown through parentFragmentManager.
     */
    private fun startSpecialTicketConfigShard(item: SpecialTicketProduct) {
        // Track the configure step of the purchase
        trackingManager.trackEventTicketPurchase(
            EventTicketPurchaseEvent(step = Step.Configure)
        )

        val fragment = SpecialTicketConfigShard()
        val bundle = Bundle()
        bundle.putSerializable("SPECIAL_TICKET", item)
        fragment.arguments = bundle
        fragment.show(
            parentFragmentManager, fragment.tag)
    }

    /**
     * Clicks from both adapters arrive here, because each adapter receives this class as its
     * listener.
     */
    override fun onItemClick(item: SpecialTicketProduct) {
        startSpecialTicketConfigShard(item)
    }
}
