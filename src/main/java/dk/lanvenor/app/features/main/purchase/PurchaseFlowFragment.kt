/*
 * Hosts the purchase area: a three-tab top bar above a nested navigation container whose start
 * screens are find-journey, zone and buy-again. Tapping a tab navigates the nested controller and
 * saves the tab position in PurchaseFlowViewModel. Each destination change feeds back to select
 * the matching tab and to show or hide the top tabs and the LandingViewModel bottom tabs. Flows
 * collected from onCreate push tab selection, tab visibility, deeplink navigation, renew loading,
 * errors, banners and showcase completion into the views. Deeplink and renew arguments are read
 * once the view exists, and on each resume the tab positions are measured for the showcase
 * overlay.
 */
package dk.lanvenor.app.features.main.purchase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.combineFlows
import dk.lanvenor.app.arch.extensions.getCenterPointOnScreen
import dk.lanvenor.app.arch.extensions.onBackButtonPressed
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.FragmentPurchaseFlowBinding
import dk.lanvenor.app.features.deeplinks.DeeplinkViewModel
import dk.lanvenor.app.features.deeplinks.RenewValidationDialog
import dk.lanvenor.app.features.main.LandingViewModel
import dk.lanvenor.app.features.main.ShowCaseViewModel
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragmentArgs
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.UserValidationActivity
import dk.rejsekort.rejsebillet.R
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint
class PurchaseFlowFragment : Hilt_PurchaseFlowFragment(R.layout.fragment_purchase_flow) {
    private val binding by viewBinding(FragmentPurchaseFlowBinding::bind)
    /**
     * These activity-scoped models are the same instances that other fragments in the activity
     * get, so deeplink, bottom-bar, showcase and location state is shared with them and outlives
     * this fragment.
     */
    private val deeplinkModel by activityViewModels<DeeplinkViewModel>()
    private val landingViewModel by activityViewModels<LandingViewModel>()
    private val showCaseViewModel by activityViewModels<ShowCaseViewModel>()
    private val mapOperationViewModel by activityViewModels<MapOperationViewModel>()
    /**
     * Scoped to this fragment; it stores the last opened top tab and drives the top-tab visibility
     * and selection flows collected in setupFlows.
     */
    private val viewModel by viewModels<PurchaseFlowViewModel>()

    /**
     * Each stays null until the tab listener has handled that tab at least once.
     */
    private var findRejseTab: TabLayout.Tab? = null
    private var zoneTicketTab: TabLayout.Tab? = null
    private var buyAgainTab: TabLayout.Tab? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flows are wired here, before the view exists, but their handlers touch binding, so they
        // rely on collectFlow running them only while the view is available.
        setupFlows()
    }

    override fun onResume() {
        super.onResume()
        // The tab this picks reaches the UI through idOfSelectedTopTabEvent in setupFlows, and
        // selecting it runs the tab listener, which navigates.
        viewModel.setInitialTopTab()

        // setup getting position of the top tabs for the showcase
        setupPositionForShowcase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        bindEvents()
        setupDeeplinkAndRenew()
    }

    /**
     * Pads only the top by the system-bar inset and forces bottom padding to 0. The insets are
     * returned unconsumed so child views still receive them.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                top = systemBars.top,
                bottom = 0,
            )
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    private fun bindEvents() {
        // getFragment returns the nested nav host, so back presses and destination changes here
        // concern the inner purchase graph, not the outer one.
        with(binding.purchaseNavContainer.getFragment<Fragment>().findNavController()) {
            onBackButtonPressed {
                val pop = popBackStack()
                Timber.v("${PurchaseFlowFragment::class.simpleName} onBackButtonPressed pop: $pop")
                // Returns true whatever popBackStack reported, so the press counts as handled even
                // when the nested stack had nothing to pop.
                true
            }

            addOnDestinationChangedListener { _, destination, arguments ->
                Timber.v("PurchaseFlowFragment destination: ${destination.label}")
                Timber.v("PurchaseFlowFragment bundle: $arguments")

                // Visibility is decided before tab selection for every destination, including ones
                // outside the three tab roots.
                handleTopBottomNavigationBarVisibility(destination, arguments)
                handleSelectionForTopTabs(destination)
            }
        }

        with(binding.topTabLayout) {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {

                    // Read from the container view's controller, which is the same nested
                    // controller used in the branches below.
                    val currentId =
                        binding.purchaseNavContainer.findNavController().currentDestination?.id
                    Timber.d("Current destination: $currentId")

                    // Positions outside 0 to 2 are ignored. The guards in each branch also stop a
                    // second navigation when handleSelectionForTopTabs selects a tab after
                    // navigation has already reached that destination.
                    when (tab.position) {
                        0 -> {
                            if (binding.purchaseNavContainer.findNavController().currentDestination?.id == R.id.findTicketFragment) return // need to prevent double tap on icon

                            with(binding.purchaseNavContainer.findNavController()) {
                                safeNavigate(
                                    NavGraphPurchaseFlowsDirections
                                        .actionShowFindTicket(
                                            orderType = OrderType.TICKET
                                        )
                                )
                            }

                            // The tab fields are set only after this listener has handled a tab
                            // once. Until then handleSelectionForTopTabs looks the tab up by its
                            // position in the tab layout.
                            findRejseTab = tab
                            // The position is saved only after the navigation request has been
                            // made, and only when the early-return guard did not fire.
                            viewModel.saveLastOpenedTopBarId(0)
                        }
                        1 -> {
                            if (binding.purchaseNavContainer.findNavController().currentDestination?.id == R.id.findZoneHomeFragment) return // need to prevent double tap on icon

                            with(binding.purchaseNavContainer.findNavController()) {
                                safeNavigate(NavGraphPurchaseFlowsDirections.actionShowFindZone())
                            }

                            zoneTicketTab = tab
                            viewModel.saveLastOpenedTopBarId(1)
                        }
                        2 -> {
                            if (binding.purchaseNavContainer.findNavController().currentDestination?.id == R.id.buyAgainFragment) return // need to prevent double tap on icon

                            with(binding.purchaseNavContainer.findNavController()) {
                                safeNavigate(NavGraphPurchaseFlowsDirections.actionShowBuyAgain())
                            }

                            buyAgainTab = tab
                            viewModel.saveLastOpenedTopBarId(2)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    /**
     * Runs on every insets pass from setupPositionForShowcase until the showcase view model
     * reports its setup as configured.
     */
    private fun calculatePositionForShowcase(topBarSize: Int) {
        if (showCaseViewModel.isSetupConfigured()) {
            return
        }

        // The tab views are looked up now but measured inside the posted block, so widths and
        // heights are read after work already queued on the main handler.
        val firstView = binding.topTabLayout.getTabAt(0)?.view
        val secondView = binding.topTabLayout.getTabAt(1)?.view

        mainHandler.post {
            if (firstView != null && secondView != null) {
                val firstTabWidth = firstView.width
                val firstTabHeight = firstView.height
                val secondTabWidth = secondView.width

                val firstCenter = firstView.getCenterPointOnScreen(topBarSize)
                val firstCenterX = firstCenter.first.toInt()
                val firstCenterY = firstCenter.second.toInt()

                val secondCenterX = secondView.getCenterPointOnScreen(topBarSize).first.toInt()

                // The first spotlight is centred between the two tabs and spans both. Example:
                // centres x=100 and x=300 with widths 200 and 200 give x=(100+300)/2-30=170, width
                // 400, and a height of tab height minus 10.
                showCaseViewModel.updateCredentials(
                    ((firstCenterX + secondCenterX) / 2) - 30,
                    firstCenterY + 10,
                    firstTabWidth + secondTabWidth,
                    firstTabHeight - 10,
                    ShowCaseViewModel.ShowCaseType.TOP_BAR_1ST
                )

                // The second spotlight is centred on the root width just below the tabs. Example:
                // a root 1080 wide gives x=540 and width 980, with y equal to the first centre
                // plus tab height plus 20.
                showCaseViewModel.updateCredentials(
                    binding.myRoot.width / 2,
                    firstCenterY + firstTabHeight + 20,
                    binding.myRoot.width - 100,
                    firstTabHeight,
                    ShowCaseViewModel.ShowCaseType.TOP_BAR_2ND
                )
            }
        }
    }

    /**
     * Shares the "loading" tag with showRenewLoading, so only the dialog shown there is dismissed,
     * and nothing happens if none is showing.
     */
    private fun dismissRenewLoading() {
        childFragmentManager.findFragmentByTag("loading")?.let {
            (it as RenewValidationDialog).dismiss()
        }
    }

    /**
     * The isSuccess check runs first, so a link with isSuccess=true and the email-confirmation
     * prefix gets the restored-user message. Any other isSuccess value, including "True", falls
     * through to the next checks.
     */
    private fun handleDeepLink(it: Uri) {
        val isSuccess = it.getQueryParameter("isSuccess")
        if (isSuccess == "true") {
            mainHandler.post {
                val intent = Intent(
                    requireActivity(),
                    UserValidationActivity::class.java
                ).apply {
                    putExtra("message", Translation.restoreuser.userRestored)
                }
                ContextCompat.startActivity(requireActivity(), intent, null)
                // Posted after the activity start in the same block, so listeners reload messages
                // whenever a validation screen is opened this way.
                EventBus.getDefault().post(ReloadMessagesEvent())
            }
        } else if (it.toString().contains("rejsebillet://emailConfirmation")) {
            mainHandler.post {
                val intent = Intent(
                    requireActivity(),
                    UserValidationActivity::class.java
                ).apply {
                    putExtra("message", Translation.restoreuser.emailVerifiedTitle)
                }
                ContextCompat.startActivity(requireActivity(), intent, null)
                EventBus.getDefault().post(ReloadMessagesEvent())
            }
        } else {
            // Any link that is neither a restore success nor an email confirmation goes to
            // DeeplinkViewModel. Its result comes back through deeplinkDestinationFlow and
            // deeplinkDataFlow in setupFlows.
            deeplinkModel.useLink(it)
        }
    }

    /**
     * Maps a destination id to a tab position, then prefers the stored Tab object and falls back
     * to the tab at that position. Destinations outside the three roots leave the selection
     * unchanged.
     */
    private fun handleSelectionForTopTabs(destination: NavDestination) {
        val topTabsMap = mapOf(
            R.id.findTicketFragment to 0,
            R.id.findZoneHomeFragment to 1,
            R.id.buyAgainFragment to 2
        )

        val tabsMap = mapOf(
            0 to findRejseTab,
            1 to zoneTicketTab,
            2 to buyAgainTab
        )

        topTabsMap[destination.id]?.let { position ->
            (tabsMap[position] ?: binding.topTabLayout.getTabAt(position))?.let {
                binding.topTabLayout.selectTab(it)
            }
        }
    }

    /**
     * Both lists are rebuilt on each call, so adding findTicketFragment for non-DSB orders never
     * carries over to a later destination.
     */
    private fun handleTopBottomNavigationBarVisibility(
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // destinations where to show BottomBar
        val bottomTabsVisibility = mutableListOf(
            R.id.findTicketFragment,
            R.id.findZoneHomeFragment,
            R.id.buyAgainFragment,
            R.id.setBirthdayDialog
        )

        // destinations where to show TopBar
        val topTabsVisibility = mutableListOf(
            R.id.findZoneHomeFragment,
            R.id.buyAgainFragment,
            R.id.setBirthdayDialog
        )

        // Example: findTicketFragment with OrderType.DSB_ONE shows the bottom tabs but hides the
        // top tabs. With null arguments the top tabs stay hidden too, since the id is never added.
        if (destination.id == R.id.findTicketFragment) {
            arguments?.let { nonNullArguments ->
                val orderType = FindTicketFragmentArgs.fromBundle(
                    nonNullArguments
                ).orderType

                // TopBar is not shown on the DSB flow
                if (orderType != OrderType.DSB_ONE) {
                    topTabsVisibility.add(R.id.findTicketFragment)
                }
            }
        }

        if (bottomTabsVisibility.contains(destination.id)) {
            landingViewModel.showBottomTabs()
        } else {
            landingViewModel.hideBottomTabs()
        }

        if (topTabsVisibility.contains(destination.id)) {
            viewModel.showTopTabs()
        } else {
            viewModel.hideTopTabs()
        }
    }

    /**
     * Deeplink is handled before renew. A bundle carrying both starts a deeplink and a renew
     * request one after the other.
     */
    private fun setupDeeplinkAndRenew() {
        arguments?.let { nonNullArgs ->
            val purchaseFlowArgs = PurchaseFlowFragmentArgs.fromBundle(nonNullArgs)

            purchaseFlowArgs.deeplink?.let {
                Timber.i("Deeplink: $it")
                handleDeepLink(it)
            }
            purchaseFlowArgs.renew?.let {
                Timber.w("Renew this ticket: $it")
                deeplinkModel.renewTicket(it, ticketConfig = purchaseFlowArgs.ticketConfig)
            }
        }
    }

    private fun setupFlows() {
        collectFlow(viewModel.idOfSelectedTopTabEvent) { idOfTab ->
            Timber.d("idOfSelectedTopTab $idOfTab")

            // Selects only when the tab exists and is not already selected, so re-emitting the
            // current id does not fire the tab listener again.
            with(binding.topTabLayout.getTabAt(idOfTab)) {
                if (this != null && !isSelected) {
                    binding.topTabLayout.selectTab(this)
                }
            }
        }
        collectFlow(viewModel.tabsVisibilityFlow) { isVisible ->
            binding.topTabLayout.isVisible = isVisible
        }
        // Acts only when destination and data are both non-null. The pair is marked handled before
        // navigating the nested controller, and any renew loading dialog is closed afterwards.
        combineFlows(
            deeplinkModel.deeplinkDestinationFlow,
            deeplinkModel.deeplinkDataFlow
        ) { deeplinkDest, deeplinkData ->
            if (deeplinkDest != null && deeplinkData != null) {
                deeplinkModel.markAsHandled()
                Timber.v("DEEPLINK dest: $deeplinkDest")
                Timber.v("DEEPLINK data: $deeplinkData")
                binding.purchaseNavContainer.getFragment<Fragment>().findNavController().navigate(
                    deeplinkDest,
                    deeplinkData
                )
                dismissRenewLoading()
            }
        }
        // On error the renew loading dialog is closed as well, so it does not remain on screen
        // after the error dialog appears.
        collectFlow(deeplinkModel.viewErrorFlow) {
            showErrorDialog(it)
            dismissRenewLoading()
        }
        collectFlow(deeplinkModel.showRenewLoadingEvent) {
            if (it) {
                showRenewLoading()
            } else {
                dismissRenewLoading()
            }
        }
        collectFlow(landingViewModel.breakingBannerEvent) {
            Dialogger.showBreakingBanner(this, it)
        }

        // Once the showcase finishes, the last known location, which may be null, goes to the view
        // model to decide on a redirect to the zone tab.
        collectFlow(showCaseViewModel.showcaseFinished) { isFinished ->
            if (isFinished) {
                val currentUserPosition =
                    mapOperationViewModel.myLocation.value as LatLong?

                viewModel.considerRedirectToZoneOnOnboarding(currentUserPosition)
            }
        }
    }

    private fun setupPositionForShowcase() {
        view?.let {
            // The listener is set again on every resume and reports only the top system-bar inset
            // as the showcase offset.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                calculatePositionForShowcase(
                    topBarSize = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                    ).top
                )

                // Returning the insets unchanged lets them continue to child views.
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

    private fun setupUI() {
        // Titles are set by position, so the order of tabs in the layout must match positions 0 to
        // 2 used by the tab listener and handleSelectionForTopTabs.
        binding.topTabLayout.getTabAt(0)?.text = Translation.buyTicketTab.findJourneyTab
        binding.topTabLayout.getTabAt(1)?.text = Translation.buyTicketTab.zone
        binding.topTabLayout.getTabAt(2)?.text = Translation.buyTicketTab.buyAgainTab
    }

    private fun showRenewLoading() {
        // The tag check keeps repeated true events from stacking several loading dialogs.
        if (childFragmentManager.findFragmentByTag("loading") == null) {
            RenewValidationDialog(true).show(childFragmentManager, "loading")
        }
    }
}
