/*
 * Hosts the nested navigation container for the more-tickets flow and decides, from its navigation
 * args, whether the flow opens on the options screen or jumps to the special tickets overview.
 * Deeplink and renew requests are handed to the activity-scoped DeeplinkViewModel. When its
 * destination and data flows both hold values, this fragment navigates the inner controller there.
 * The event flows are collected in onCreate, and the starting screen, relays and listeners are set
 * up in onViewCreated. A renew loading dialog under the child tag "loading" is shown and closed by
 * those events. Each change of inner destination shows or hides the bottom tabs through
 * LandingViewModel.
 */
package dk.lanvenor.app.features.main.othertickets

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.combineFlows
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.onBackButtonPressed
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.FragmentMoreTicketsFlowBinding
import dk.lanvenor.app.features.deeplinks.DeeplinkViewModel
import dk.lanvenor.app.features.deeplinks.RenewValidationDialog
import dk.lanvenor.app.features.main.LandingViewModel
import dk.lanvenor.app.features.main.othertickets.home.NavigationMoreOptionsFragmentDirections
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
class MoreTicketsFlowFragment : Hilt_MoreTicketsFlowFragment(R.layout.fragment_more_tickets_flow) {
    private val binding by viewBinding(FragmentMoreTicketsFlowBinding::bind)
    private val args by navArgs<MoreTicketsFlowFragmentArgs>()
    /**
     * Scoped to the activity, so the same instance is shared with any other fragment of that
     * activity that asks for DeeplinkViewModel.
     */
    private val deeplinkModel by activityViewModels<DeeplinkViewModel>()

    private val landingViewModel by activityViewModels<LandingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupStartingView()
        setupDeeplinkOrRenew()
        setupEvents()
    }

    /**
     * Pads the view by the system bars' top inset and forces the bottom padding to zero. The
     * insets are returned as received, so child views still get them.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            view.updatePadding(top = topInset, bottom = 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * Does nothing when no fragment holds the tag. The cast relies on showRenewLoading being the
     * code that puts a RenewValidationDialog under that tag.
     */
    private fun dismissRenewLoading() {
        val tag = "loading"
        childFragmentManager.findFragmentByTag(tag)?.let {
            (it as RenewValidationDialog).dismiss()
        }
    }

    private fun handleTopBottomNavigationBarVisibility(destination: NavDestination) {
        // Only userInfoYouthCardFragment hides the bottom tabs. Every other inner destination
        // shows them again.
        if (destination.id in mutableListOf(R.id.userInfoYouthCardFragment)) {
            landingViewModel.hideBottomTabs()
        } else {
            landingViewModel.showBottomTabs()
        }
    }

    private fun setupDeeplinkOrRenew() {
        // If the args carry both a deeplink and a renew ticket, both are relayed, deeplink first.
        args.deeplink?.let {
            Timber.i("Deeplink: $it")
            deeplinkModel.useLink(it) // Relay to deeplink handler
        }

        args.renew?.let {
            Timber.w("Renew this ticket: $it")
            deeplinkModel.renewTicket(it, args.ticketConfig)
        }
    }

    private fun setupEvents() {
        val navController = binding.moreTicketsNavContainer.getFragment<Fragment>().findNavController()

        // The handler returns true whatever popBackStack returns, so this fragment claims every
        // back press. The pop result is only logged.
        onBackButtonPressed {
            val pop = navController.popBackStack()
            Timber.v("${MoreTicketsFlowFragment::class.simpleName} onBackButtonPressed, pop: $pop")
            true
        }

        // Runs on each inner destination change, which keeps the bottom tab visibility in step
        // with the current screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.v("${this::class.simpleName} destination: ${destination.label}")
            handleTopBottomNavigationBarVisibility(destination)
        }
    }

    private fun setupFlows() {
        // Navigates only once both latest values are non-null. Until then, a destination without
        // its data, or data without a destination, is ignored. After navigating, any open renew
        // loading dialog is closed.
        combineFlows(deeplinkModel.deeplinkDestinationFlow, deeplinkModel.deeplinkDataFlow) { destination, data ->
            if (destination == null || data == null) return@combineFlows

            deeplinkModel.markAsHandled()
            binding.moreTicketsNavContainer.getFragment<Fragment>().findNavController().navigate(destination, data)
            dismissRenewLoading()
        }

        // The loading dialog is closed as well, so it does not stay open behind the error dialog.
        collectFlow(deeplinkModel.viewErrorFlow) { error: StdError ->
            showErrorDialog(error)
            dismissRenewLoading()
        }

        // Emitting true opens the dialog and false closes it. Repeated true values add no second
        // dialog because showRenewLoading checks the tag first.
        collectFlow(deeplinkModel.showRenewLoadingEvent) { show ->
            if (show) showRenewLoading()
            else dismissRenewLoading()
        }

        // Breaking banner for warnings
        collectFlow(landingViewModel.breakingBannerEvent) { warning ->
            Dialogger.showBreakingBanner(this, warning)
        }
    }

    private fun setupStartingView() {
        // Example: with a deeplink or renew in the args, the target is
        // specialTicketsOverviewFragment. With neither, the target is
        // navigationMoreOptionsFragment and no navigation happens.
        val hasDeeplinkOrRenew = args.deeplink != null || args.renew != null
        try {
            val operatorMessageId = if (hasDeeplinkOrRenew) R.id.specialTicketsOverviewFragment else R.id.navigationMoreOptionsFragment
            if (operatorMessageId != R.id.navigationMoreOptionsFragment) {
                // Popping navigationMoreOptionsFragment inclusively removes the options screen
                // from the back stack, so back from the overview does not land on it.
                val builder =
                    NavOptions
                        .Builder()
                        .setPopUpTo(
                            R.id.navigationMoreOptionsFragment,
                            inclusive = true
                        )

                val nav = binding.moreTicketsNavContainer.getFragment<Fragment>().findNavController()
                // Skips navigating when the controller is already on the overview, so a second
                // pass through onViewCreated does not push it again.
                if (nav.currentDestination == null || nav.currentDestination!!.id != operatorMessageId) {
                    val nextAction =
                        NavigationMoreOptionsFragmentDirections
                            .actionNavigationMoreOptionsFragmentToSpecialTicketsOverviewFragment()
                    nav.navigate(nextAction, builder.build())
                }
            }
        } catch (t: Throwable) {
            // Any failure here is only logged, and the container stays on whatever destination it
            // already shows.
            Timber.w("MoreTicketFlow setupStartingView error: ${t.message}")
        }
    }

    private fun showRenewLoading() {
        val tag = "loading"
        // The tag check allows at most one renew loading dialog under this fragment.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            RenewValidationDialog(false).show(
                childFragmentManager,
                tag
            )
        }
    }
}
