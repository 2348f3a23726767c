/*
 * Shows a full list of special tickets that the user can filter, mark as favourite and open for
 * configuration. An activity-scoped shared view model supplies the data that starts filtering. A
 * fragment-scoped filtering view model then drives the list, the count label, the loading state
 * and the title through flows collected from onCreate. The filter screen is a dialog built around
 * that same filtering view model; it is rebuilt for each view and removed when the view is
 * destroyed. Tapping a ticket navigates to the configuration screen, and favourite taps are passed
 * back to the filtering view model.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.loadingFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.databinding.FragmentSpecialTicketSeeAllBinding
import dk.lanvenor.app.features.main.othertickets.eventTicket.SpecialTicketSharedViewModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.removeFilterScreen
import dk.lanvenor.app.features.main.othertickets.eventTicket.startFilterScreen
import dk.lanvenor.app.features.main.othertickets.eventTicket.filter.FilteringViewModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.filter.SpecialTicketFilterFragment
import dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll.epoxy.SpecialTicketSeeAllEpoxyController
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
class SpecialTicketSeeAllFragment : Hilt_SpecialTicketSeeAllFragment(R.layout.fragment_special_ticket_see_all) {
    private val binding by viewBinding(FragmentSpecialTicketSeeAllBinding::bind)

    private val filteringViewModel by viewModels<FilteringViewModel>()
    /**
     * Activity scope shares this instance with other fragments in the same activity.
     */
    private val specialTicketSharedViewModel by activityViewModels<SpecialTicketSharedViewModel>()

    private var dialog: SpecialTicketFilterFragment? = null
    /**
     * Nullable because flows start in onCreate, before setupEpoxy builds a controller for the
     * view; values that arrive earlier are dropped.
     */
    private var epoxyController: SpecialTicketSeeAllEpoxyController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here and again for each new view; shares this fragment's filteringViewModel.
        dialog = SpecialTicketFilterFragment(filteringViewModel)
        setupFlows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers a view recreated after onDestroyView cleared the dialog while the fragment itself
        // stayed alive.
        if (dialog == null) dialog = SpecialTicketFilterFragment(filteringViewModel)
        setupEpoxy()
        setupListeners()
    }

    /**
     * Drops top and bottom padding whenever insets arrive, keeps the side padding and returns the
     * insets unconsumed.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    private fun setupFlows() {
        // Collected while at least CREATED, so it is handled even with no view; each emission
        // re-seeds filtering and may open the filter dialog at once.
        collectFlow(specialTicketSharedViewModel.openSeeAllData, Lifecycle.State.CREATED) {
            filteringViewModel.initiateFilteringFlow(it)
            if (it.shallOpenFilterScreen) openFilterPage()
        }

        collectFlow(filteringViewModel.selectedTickets) {
            epoxyController?.tickets = it
            // The scroll is posted so it runs after the list update; by then the view may be gone,
            // hence the checks.
            binding.ticketList.post {
                if (isAdded && (view != null)) {
                    binding.ticketList.scrollToPosition(0)
                }
            }
        }
        collectFlow(filteringViewModel.noOfSelectedTickets) {
            // For example, 3 selected tickets give the label followed by " (3)".
            binding.filterButtonInclude.filterButton.text = Translation.specialTickets.filterButtonLabel + " (${it})"
        }
        collectFlow(filteringViewModel.loadingFlow) {
            epoxyController?.isLoading = it
        }

        collectFlow(filteringViewModel.headerName) {
            binding.toolbarTitle.text = it
        }
    }

    fun openConfigShard(ticket: SpecialTicketProduct) {
        findNavController().safeNavigate(
            SpecialTicketSeeAllFragmentDirections.actionSpecialTicketSeeAllFragmentToSpecialTicketConfigFragment(ticket)
        )
    }

    private fun openFilterPage() {
        // Called before the dialog is shown, so the recorded state is the one in place before any
        // change made there.
        filteringViewModel.rememberFilterStateOnStart()
        startFilterScreen(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the dialog tied to the old view; nulling it lets onViewCreated build a fresh
        // one.
        removeFilterScreen(dialog)
        dialog = null
    }

    private fun setupListeners() {
        binding.filterButtonInclude.filterButton.setOnClickListener {
            openFilterPage()
        }

        binding.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }

        binding.clearFiltersBtn.setOnClickListener{
            filteringViewModel.clearFilters()
        }
    }

    private fun setupEpoxy() {
        val controller = SpecialTicketSeeAllEpoxyController(
            { ticket -> openConfigShard(ticket) },
            { favoritesId, favorite -> filteringViewModel.onFavoriteClick(favoritesId, favorite) }
        )

        binding.ticketList.setController(controller)
        // Stays in the loading state until the next loadingFlow value reaches this controller.
        controller.isLoading = true
        epoxyController = controller
    }
}
