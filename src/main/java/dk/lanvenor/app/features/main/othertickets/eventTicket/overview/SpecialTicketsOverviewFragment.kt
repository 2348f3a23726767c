/*
 * Shows the special-ticket overview, a list built by an Epoxy controller from category, favourite
 * and location ticket flows of a fragment-scoped view model, and navigates to the purchase or
 * see-all screens. Flows are collected from onCreate, before any view exists, so their handlers
 * reach the controller and binding only through nullable references. Those references are set in
 * onViewCreated and onCreateView and cleared in onDestroyView. The see-all page gets its tickets
 * and filters through an activity-scoped shared view model. The current map zone from another
 * activity-scoped view model is passed down to the overview view model.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.combineFlows
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.PermissionsUtils
import dk.lanvenor.app.databinding.FragmentSpecialTicketOverviewBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.SpecialTicketSharedViewModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.EventType
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import dk.lanvenor.app.features.main.othertickets.eventTicket.overview.epoxy.SpecialTicketEpoxyController
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SpecialTicketsOverviewFragment : Hilt_SpecialTicketsOverviewFragment() {
    private val specialTicketOverviewViewModel: SpecialTicketOverviewViewModel by viewModels()
    private val specialTicketSharedViewModel: SpecialTicketSharedViewModel by activityViewModels()
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()

    @Inject
    lateinit var customerManager: CustomerManager

    /**
     * Lives only between onViewCreated and onDestroyView; flow handlers write to it with safe
     * calls so updates arriving without a view are dropped.
     */
    private var epoxyController: SpecialTicketEpoxyController? = null
    private var _binding: FragmentSpecialTicketOverviewBinding? = null
    /**
     * Throws if read outside the view's lifetime, so only view-lifecycle callbacks use it; flow
     * handlers use _binding instead.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here rather than in onViewCreated, so collection is tied to the fragment's
        // lifecycle and not re-registered when the view is recreated.
        setupFlows()

        //Go straight to the see all page once the view model asks for it
        lifecycleScope.launch {
            // Suspends until the view model reports true, then opens the see-all page with the
            // filter screen closed and saved state restored.
            if (specialTicketOverviewViewModel.run { shallOpenSeeAllWaitUntilTrue() }) {
                openSeeAllPage(false, loadFromSaved = true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpecialTicketOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupEpoxy()
        setupUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so the destroyed view hierarchy is not kept alive by the fragment.
        epoxyController = null
        _binding = null
    }

    private fun setupUI() {
        //Hidden until tickets have been loaded
        binding.filterButtonInclude.filterButton.gone()
    }

    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    private fun openPurchaseScreen(specialTicketProduct: SpecialTicketProduct) {
        findNavController().safeNavigate(
            SpecialTicketsOverviewFragmentDirections.actionSpecialTicketsOverviewFragmentToSpecialTicketConfigFragment(
                specialTicketProduct
            )
        )
    }

    /**
     * Navigates to the see all page and hands the tickets and the available filters to the shared view model.
     *
     * @param ticketList Falls back to the overview's ticket list when null
     */
    private fun openSeeAllPage(
        shallOpenFilterScreen: Boolean,
        eventType: EventType? = null,
        headerLabel: String? = null,
        ticketList: List<TicketWrapper>? = null,
        loadFromSaved: Boolean = false
    ) {
        // Navigation happens first; the shared view model is only given data when both the filters
        // and a ticket list are present, otherwise the method returns after navigating.
        findNavController().safeNavigate(
            SpecialTicketsOverviewFragmentDirections.actionSpecialTicketsOverviewFragmentToSpecialTicketSeeAllFragment()
        )

        val filters = specialTicketOverviewViewModel.availableFilters.value?.run { this }
            ?: return

        // A list from a category's see-all click takes priority; the filter button passes none, so
        // the full overview list is used.
        val overviewTickets = ticketList ?: specialTicketOverviewViewModel.ticketList.value?.run { this }
            ?: return

        specialTicketSharedViewModel.openSeeAllPage(overviewTickets, shallOpenFilterScreen, filters, eventType,headerLabel, loadFromSaved)
    }

    private fun setupEpoxy() {
        epoxyController =
            SpecialTicketEpoxyController(
                onFavouriteClick = specialTicketOverviewViewModel::onFavoriteClick,
                onItemClicked = this::openPurchaseScreen,
                onLocationClick = {
                    PermissionsUtils.askForLocationPermission(requireActivity())
                },
                onSeeAllClicked = { headerLabel, filterType, list ->
                    openSeeAllPage(false, filterType, headerLabel, list, false)
                }
            ).also { controller ->
                binding.ticketList.setController(controller)
                binding.ticketList.layoutManager = LinearLayoutManager(
                    requireContext()
                )
                // Gives the controller the fragment's lifecycle scope, so any work it launches is
                // cancelled with the fragment.
                controller.scope = lifecycleScope
            }
    }

    private fun setupFlows() {
        collectFlow(specialTicketOverviewViewModel.loadingFlow) { status ->
            epoxyController?.isLoading = status
        }
        // The filter button is shown only when loading has finished and at least one category
        // exists: loading false with one category gives true, loading true or an empty map gives
        // false.
        combineFlows(
            specialTicketOverviewViewModel.loadingFlow,
            specialTicketOverviewViewModel.categoryTickets.filterNotNull()
        ) { isLoading, ticketList ->
            val shouldShow = isLoading.not() && ticketList.any()
            // Uses the nullable binding because this can emit while no view exists.
            _binding?.run { filterButtonInclude.filterButton }?.isVisible = shouldShow
        }
        collectFlow(specialTicketOverviewViewModel.favoriteTickets) { favoriteTickets ->
            Timber.d("Favourites triggered")
            epoxyController?.favoriteTickets = favoriteTickets
        }
        collectFlow(specialTicketOverviewViewModel.categoryTickets.filterNotNull()) { ticketsByCategory ->
            Timber.d("CategoryTickets triggered")
            // Only logged; the controller receives the map unchanged.
            val isAnyFavourite = ticketsByCategory.values.any {
                it.any { it.isFavourite }
            }
            Timber.d("Is any favourite: $isAnyFavourite")
            epoxyController?.ticketsByCategory = ticketsByCategory
        }
        collectFlow(specialTicketOverviewViewModel.viewErrorFlow) { error ->
            showErrorDialog(error)
        }
        collectFlow(specialTicketOverviewViewModel.locationTickets.filterNotNull()) { locationTickets ->
            epoxyController?.locationBasedTickets = locationTickets
        }
        // The current zone is turned into an id, and ids of zero or below are passed as null, so
        // an id of 0 clears the zone while 7 is passed as 7.
        collectFlow(mapOperationViewModel.currentZone) { currentZone ->
            val zone = getZoneId(currentZone)
            specialTicketOverviewViewModel.updateCurrentZone(if(zone <= 0) null else zone)
        }
    }

    private fun setupListeners() {
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }

        binding.filterButtonInclude.filterButton.setOnClickListener {
            // Opens the see-all page directly on the filter screen, restoring saved state.
            openSeeAllPage(true, loadFromSaved = true)
        }
    }
}
