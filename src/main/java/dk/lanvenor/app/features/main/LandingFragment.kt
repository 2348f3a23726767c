/*
 * Hosts a nested navigation graph under a bottom navigation bar and keeps the two in step. When
 * the view is created, it picks the graph's start screen and deeplink arguments from the hosting
 * activity's intent. Flows from three activity-scoped view models drive badges, bar visibility,
 * showcase overlays, the rate prompt, marketing consent and the force-update dialog. EventBus
 * handlers run only between onStart and onStop, and they trigger reloads of messages, banner
 * warnings and ticket counts. In onViewCreated, the graph must be set before bindEvents reads the
 * nested NavController. onResume installs an insets listener that computes showcase positions.
 */
package dk.lanvenor.app.features.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.badge.BadgeDrawable
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.getStartPointOnScreen
import dk.lanvenor.app.arch.extensions.onBackButtonPressed
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.BaseBottomDialog
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.events.OrdersReloadedEvent
import dk.lanvenor.app.core.ui.events.ReloadBreakingBannerWarnings
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.FragmentLandingBinding
import dk.lanvenor.app.features.BaseFragment
import dk.lanvenor.app.features.main.messageCenter.MessageCentreMainActivity
import dk.lanvenor.app.features.main.messageCenter.MessageViewModel
import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackDialog
import dk.lanvenor.app.features.main.profile.ProfileActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity
import dk.lanvenor.app.features.userconsent.MarketingConsentActivityArgs
import dk.lanvenor.app.features.userconsent.UserConsentTypeFlow
import dk.rejsekort.rejsebillet.R
import kotlin.math.roundToInt
import me.toptas.fancyshowcase.FancyShowCaseView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Hilt needs this annotation for the fragment to receive injected dependencies, including view
 * models requested through activityViewModels.
 */
@AndroidEntryPoint
class LandingFragment :
    BaseFragment(R.layout.fragment_landing) {

    private val binding by viewBinding(FragmentLandingBinding::bind)

    /**
     * The view models are scoped to the activity, so their state and pending events outlive
     * recreation of this fragment and are shared with other fragments of that activity.
     */
    private val viewModel: LandingViewModel by activityViewModels()
    private val messageViewModel: MessageViewModel by activityViewModels()
    private val showCaseViewModel: ShowCaseViewModel by activityViewModels()
    /**
     * Holds the showcase overlay currently on screen, so a new showcase or a dismiss event can
     * hide it first. It is null when nothing is shown.
     */
    private var currentShowCaseView: FancyShowCaseView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than per view, with the flag passed positionally
        // as shouldResetOnError, as in onReloadMessagesEvent.
        messageViewModel.getMessages(true)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered again on every resume. calculatePositionForShowcase itself
        // returns early once the view model reports the setup as configured.
        setupPositionForShowcase()
    }

    override fun onStart() {
        super.onStart()
        subscribeToEventBus()
        // During a forced update, each start moves the user to my tickets, the one tab that the
        // force-update dialog does not block.
        if (viewModel.isForceUpdateEnabled())
            redirectToMyTickets()
    }

    override fun onStop() {
        super.onStop()
        unsubscribeToEventBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupStartingView must come first, because bindEvents and the tab listener read the
        // nested NavController and its current destination.
        setupStartingView()
        setupUI()
        bindEvents()
        setupFlows()
    }

    override fun applyInsets(v: View) {
        super.applyInsets(v)
    }

    //region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMessagesEvent(event: ReloadMessagesEvent) {
        Timber.v("Got reload Messages event: $event")
        messageViewModel.getMessages(shouldResetOnError = true)
        // Removing the stored sticky event keeps an already handled reload from being delivered
        // again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadBreakingBannerWarningsEvent(event: ReloadBreakingBannerWarnings) {
        Timber.v("Got ReloadBreakingBannerWarnings event")
        // The flag marks this refresh as coming from a notification rather than from normal screen
        // flow.
        viewModel.fetchAndRefreshBreakingBannerWarning(triggerFromNotification = true)
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrdersReloadedEvent(event: OrdersReloadedEvent) {
        Timber.v("Got orders reloaded event: $event")
        // Skipping the cache forces a fresh count, because orders have just changed. The result
        // reaches the my-tickets badge through activeTicketsCountEvent.
        viewModel.getActiveCount(useCache = false)
    }
    //endregion

    //region Private utils
    private fun initNavigationGraph(
        navHostFragment: NavHostFragment,
        @IdRes startDestinationId: Int
    ) {
        // The graph is inflated in code rather than declared in the layout, so its start
        // destination can be chosen at runtime before setGraph. The deeplink bundle becomes the
        // start destination's arguments.
        val navGraph =
            navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph_landing)
        navGraph.setStartDestination(startDestinationId)

        navHostFragment.navController.setGraph(
            navGraph,
            deeplinkData(navHostFragment.activity?.intent)
        )
    }

    private fun setBadgeProperties(badge: BadgeDrawable, count: Int) {
        val density = resources.displayMetrics.density
        val fontScale = resources.configuration.fontScale
        badge.backgroundColor =
            ResourcesCompat.getColor(resources, R.color.rejseGuidePrimary, context?.theme)
        badge.badgeGravity = BadgeDrawable.TOP_END
        badge.isVisible = true
        badge.number = count
        // Rounding happens before multiplying, so the offset moves in steps of 6. For example,
        // density 2.0 with fontScale 1.3 gives 2.6, which rounds to 3, giving 18 px.
        val verticalOffset = (density * fontScale).roundToInt() * 6
        badge.verticalOffset = verticalOffset
        badge.horizontalOffset = 16
        badge.setTextAppearance(R.style.CustomBadgeText)
        // Counts longer than two characters are shortened by the badge, so 12 appears as "9+".
        badge.maxCharacterCount = 2
        badge.horizontalPadding = 20
        badge.verticalPadding = 20
    }

    private fun bindEvents() {
        // Expose current navController and handle back button navigation on device.
        val landingNavController = binding.landingNavContainer.getFragment<Fragment>().findNavController()
        // Back first pops the nested tab stack, then the outer graph, and finishes the activity
        // only when neither had anything to pop. The lambda ends with true in every case.
        onBackButtonPressed {
            var popped = landingNavController.popBackStack()
            Timber.v("LandingFragment nested pop: $popped")
            if (!popped) {
                popped = findNavController().popBackStack()
            }
            Timber.v("LandingFragment main pop: $popped")
            if (!popped) activity?.finish()
            true
        }
        // This listener covers navigation that does not come from a tab tap, such as deeplinks or
        // view-model redirects, and selects the matching tab. Setting selectedItemId fires the
        // item listener below. That listener then sees it is already on the destination and does
        // not navigate again.
        landingNavController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.v("LandingFragment destination: ${destination.label}")
            val tabsByDestination = mapOf(
                R.id.purchaseFlowFragment to R.id.findTicketTab,
                R.id.moreTicketsFlowFragment to R.id.moreTicketsTab,
                R.id.myTicketsFlowFragment to R.id.myTicketsTab
            )

            tabsByDestination[destination.id]?.let {
                if (binding.landingBnv.selectedItemId != it) {
                    binding.landingBnv.selectedItemId = it
                }
            }
            // Reaching any of the three tab roots brings the bar back, so screens that hide it get
            // it restored when the user returns.
            if (tabsByDestination.keys.contains(destination.id)) {
                viewModel.showBottomTabs()
            }

            checkDialogs(destination)
        }

        // Returning true marks the tapped item as selected, while false keeps the previous
        // selection. Item ids not handled below fall through to the final false.
        binding.landingBnv.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.findTicketTab -> {
                    // An IllegalStateException thrown while resolving or using the NavController
                    // leaves the selection unchanged instead of crashing.
                    return@setOnItemSelectedListener try {
                        // While an update is forced, this tab shows the update dialog and stays
                        // unselected.
                        if (viewModel.isForceUpdateEnabled()) {
                            handleShowingForceUpdate()
                            return@setOnItemSelectedListener false
                        }

                        // The check skips navigation when already on the purchase flow, so
                        // repeated taps or reselection from the destination listener do not stack
                        // duplicates.
                        if (binding.landingNavContainer.findNavController().currentDestination?.id != R.id.purchaseFlowFragment) {
                            binding.landingNavContainer
                                .findNavController()
                                .safeNavigate(NavGraphLandingDirections.actionShowPurchase())
                        }
                        true
                    } catch (e: IllegalStateException) {
                        false
                    }
                }
                R.id.moreTicketsTab -> {
                    return@setOnItemSelectedListener try {
                        if (viewModel.isForceUpdateEnabled()) {
                            handleShowingForceUpdate()
                            return@setOnItemSelectedListener false
                        }

                        // Same guard as for the purchase tab, applied to the more-tickets flow.
                        if (binding.landingNavContainer.findNavController().currentDestination?.id != R.id.moreTicketsFlowFragment) {
                            binding.landingNavContainer
                                .findNavController()
                                .safeNavigate(NavGraphLandingDirections.actionShowMoreTicketsFlowFragment())
                        }
                        true
                    } catch (e: IllegalStateException) {
                        false
                    }
                }
                R.id.myTicketsTab -> {
                    return@setOnItemSelectedListener try {
                        // This tab has no force-update check, so my tickets stays reachable during
                        // a forced update. The helper also skips navigation when already there.
                        redirectToMyTickets()
                        true
                    } catch (e: IllegalStateException) {
                        false
                    }
                }

                R.id.profileTab -> {
                    return@setOnItemSelectedListener try {
                        if (viewModel.isForceUpdateEnabled()) {
                            handleShowingForceUpdate()
                            return@setOnItemSelectedListener false
                        }

                        val intent = Intent(requireActivity(), ProfileActivity::class.java)
                        requireActivity().startActivity(intent)
                        // Profile opens a separate activity, so the tab is never marked selected
                        // and the bar keeps its previous selection.
                        false
                    } catch (e: IllegalStateException) {
                        false
                    }
                }
            }
            false
        }
    }

    private fun calculatePositionForShowcase(topBarSize: Int) {
        if (showCaseViewModel.isSetupConfigured()) return

        // The work is posted so the bar's position and the root width are read after the current
        // insets dispatch rather than during it.
        mainHandler.post {
            val (_, yStart) = getStartPointOnScreen(binding.landingBnv, topBarSize)
            val bnvStart = yStart.toInt()
            val screenWidth = binding.mainRoot.width

            // The width is split into four equal parts with integer division. For a 1080 px
            // screen, partWidth is 270, circleSize is 250, circleSizeHeight is 250/1.5 = 166.7,
            // rounded to 167, and xMiddlePoint is 135.
            val partWidth = screenWidth / 4
            val circleSize = partWidth - 20
            val circleSizeHeight = (circleSize / 1.5).roundToInt()

            val xMiddlePoint = partWidth / 2
            // The vertical centre adds half a part width to the bar's top and subtracts 60. With
            // partWidth 270, that puts it 75 px below the bar's top edge.
            val yStartPoint = bnvStart + xMiddlePoint - 60

            // For 1080 px this is 1080 - 270 - 135 = 675, the centre of the third quarter. The
            // first update uses 135 + 270 = 405, the centre of the second quarter.
            val xMiddlePoint2 = screenWidth - partWidth - xMiddlePoint
            showCaseViewModel.updateCredentials(
                xMiddlePoint + partWidth,
                yStartPoint,
                circleSize,
                circleSizeHeight,
                ShowCaseViewModel.ShowCaseType.BOTTOM_BAR_OTHER
            )
            showCaseViewModel.updateCredentials(
                xMiddlePoint2,
                yStartPoint,
                circleSize,
                circleSizeHeight,
                ShowCaseViewModel.ShowCaseType.BOTTOM_BAR_TICKETS
            )
        }
    }

    private fun checkDialogs(destination: NavDestination) {
        // Marketing consent is requested only when the rate-me check returns false, so both
        // prompts are never requested on the same arrival at my tickets.
        if (destination.id == R.id.myTicketsFlowFragment && !viewModel.shallShowAndGetRateMe()) {
            viewModel.shallShowMarketingConsent()
        }
    }

    /**
     * The intent is checked in order for a view deeplink, a ticket to renew, and a showcase start.
     * Only the first match becomes the start arguments, and null is returned when none match. The
     * intent's action may be rewritten here, which changes the activity's own intent object.
     */
    private fun deeplinkData(intent: Intent?): Bundle? {
        return try {
            // Links containing "rejsebillet" are handled as view deeplinks
            if (intent?.data?.toString()?.contains("rejsebillet") == true) {
                intent.action = Intent.ACTION_VIEW
            }
            if (intent?.action == Intent.ACTION_VIEW) {
                Timber.i("View deeplink: ${intent?.data}")
                bundleOf("deeplink" to intent?.data)
            } else if (intent?.hasExtra("renew") == true) {
                // The ticket is read from the activity's intent, which is the same object
                // initNavigationGraph passes in. A missing or non-Ticket extra throws and is
                // turned into null below.
                val ticket = activity?.intent?.getSerializableExtra("renew") as? Ticket
                    ?: throw IllegalStateException("No ticket")
                bundleOf("renew" to ticket)
            } else if (intent?.getBooleanExtra("showcase", false) == true) {
                // A showcase start both arms the showcase setup and asks the view model to head to
                // the home screen, besides passing the flag to the graph.
                showCaseViewModel.startListeningForSetupIfNotShowed()
                viewModel.changeNavigateToHomeScreen()
                bundleOf("showcase" to true)
            } else null
        } catch (e: Throwable) {
            Timber.w("Failed to find any ticket to renew, error ${e.message}")
            null
        }
    }

    private fun deeplinkStartScreenOverride(intent: Intent?): Int {
        val isEventTicketDeeplink =
            intent?.data.toString().contains("eventTicket", ignoreCase = true)
        // A forced update overrides any deeplink. So an eventTicket link opens more tickets
        // normally, but opens my tickets while an update is required.
        if (viewModel.isForceUpdateEnabled()) return R.id.myTicketsFlowFragment
        return if (isEventTicketDeeplink) R.id.moreTicketsFlowFragment else R.id.purchaseFlowFragment
    }

    private fun setupFlows() {
        collectFlow(showCaseViewModel.dismissCurrentShowCaseEvent) {
            Timber.d("dismissCurrentShowCaseEvent")
            currentShowCaseView?.hide()
            currentShowCaseView = null
        }

        collectFlow(showCaseViewModel.openInitDialogEvent) { dialog ->
            Timber.d("openInitDialogEvent")
            currentShowCaseView?.hide()
            currentShowCaseView = null

            (dialog(requireContext()) as BaseBottomDialog).safeShow(fragment = this)
        }

        // The previous overlay is hidden before the next one is built, so at most one showcase is
        // tracked and visible at a time.
        collectFlow(showCaseViewModel.showCaseFlow) { showCaseToShow ->
            currentShowCaseView?.hide()

            currentShowCaseView = showCaseToShow(requireActivity()).apply {
                Timber.d("showCaseFlow: ${this.isShownBefore()}")
                show()
            }
        }

        collectFlow(viewModel.showRateMeEvent) {
            showRateMeDialog()
        }

        collectFlow(viewModel.showMarketingConsentEvent) {
            showMarketingConsent()
        }

        collectFlow(messageViewModel.unreadCount) { unReadCount ->
            Timber.d("Unread = $unReadCount")
            // A count of zero or less removes the profile badge instead of showing an empty one.
            if (unReadCount > 0) {
                setBadgeProperties(binding.landingBnv.getOrCreateBadge(R.id.profileTab), unReadCount)
            } else {
                binding.landingBnv.removeBadge(R.id.profileTab)
            }
        }

        collectFlow(viewModel.tabsVisibilityFlow) { isVisible ->
            binding.landingBnv.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.bottomNavTopLineLl.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The bar and its top divider are hidden with GONE, so layout is requested again to
            // let the nested container reclaim the freed space.
            binding.root.requestLayout()
        }

        // This collector passes Lifecycle.State.CREATED, unlike most collectors here, as does the
        // update-result collector below.
        collectFlow(
            viewModel.activeTicketsCountEvent,
            state = Lifecycle.State.CREATED
        ) { count ->
            Timber.d("landingViewModel.activeTicketsCount $count")
            if (count > 0) {
                setBadgeProperties(binding.landingBnv.getOrCreateBadge(R.id.myTicketsTab), count)
            } else {
                binding.landingBnv.removeBadge(R.id.myTicketsTab)
            }
        }
        collectFlow(
            viewModel.nstackUpdateResult,
            state = Lifecycle.State.CREATED
        ) { result ->
            if (result != null) {
                handleShowingForceUpdate()
            }
        }

        collectFlow(viewModel.showMyTicketsTabEvent) {
            val currentPageId =
                binding.landingNavContainer.findNavController().currentDestination?.id

            // This uses the same guard as redirectToMyTickets, so repeated events do not push my
            // tickets twice.
            if (currentPageId != R.id.myTicketsFlowFragment)
                binding.landingNavContainer
                    .findNavController()
                    .safeNavigate(NavGraphLandingDirections.actionShowMyTickets())
        }
    }

    private fun handleShowingForceUpdate() {
        // Without a stored update result there is nothing to show, so tab taps during a forced
        // update then do nothing visible.
        val updateResult = viewModel.nstackUpdateResult.value ?: return
        val activity = requireActivity()
        Dialogger.getUpdateAlertDialog(activity, updateResult) {
            // Confirming the dialog hands the redirect to the view model before dismissing it.
            viewModel.redirectToMyTickets()
            it.dismiss()
        }.safeShow(activity)
    }

    // For showcase we need to calculate status bar availability
    private fun setupPositionForShowcase() {
        // No listener is set while the view is null. Once set, it fires on the next insets
        // dispatch.
        view?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                // The top system-bar inset is passed as topBarSize so the bar's on-screen position
                // can be adjusted for the status bar.
                calculatePositionForShowcase(statusBar)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    private fun setupStartingView() {
        val startScreenId = deeplinkStartScreenOverride(activity?.intent)
        initNavigationGraph(
            navHostFragment = binding.landingNavContainer.getFragment<Fragment>() as NavHostFragment,
            startDestinationId = startScreenId
        )
    }

    private fun setupUI() {
        // Menu titles come from Translation rather than the menu resource, so the tabs follow the
        // loaded translations.
        binding.landingBnv.menu.findItem(R.id.findTicketTab)
            .setTitle(Translation.buyTicketTab.tabBar)
        binding.landingBnv.menu.findItem(R.id.moreTicketsTab)
            .setTitle(Translation.otherTicketsTab.tabBar)
        binding.landingBnv.menu.findItem(R.id.myTicketsTab)
            .setTitle(Translation.myTicketsTab.tabBar)
        binding.landingBnv.menu.findItem(R.id.profileTab)
            .setTitle(Translation.profile.tabBar)
    }

    private fun showFeedbackForm() {
        val intent = Intent(requireActivity(), MessageCentreMainActivity::class.java)
        // The simple class name of FeedbackDialog tells the message centre which screen to open
        // first.
        intent.putExtra("startLocation", FeedbackDialog::class.simpleName)
        startActivity(intent)
    }

    private fun showMarketingConsent() {
        val context = requireActivity()
        context.startActivity(
            Intent(
                context,
                MarketingConsentActivity::class.java
            ).apply {
                // The consent screen always opens with the X_PURCHASE flow type from here.
                putExtras(MarketingConsentActivityArgs(flowType = UserConsentTypeFlow.X_PURCHASE).toBundle())
            }
        )
    }

    private fun showRateMeDialog() {
        // Without an attached context the prompt is skipped, and the rate-me state stays
        // unchanged.
        val context = context ?: return
        // Yes starts the review, No stops future prompts and opens the feedback form, and the
        // neutral button snoozes. Because the dialog cannot be cancelled, one of the three must be
        // chosen.
        BasePromptDialog(context)
            .setImageRes(R.drawable.ic_icon_160_rating)
            .setTitle(Translation.rateprompt.title)
            .setMessage(Translation.rateprompt.message)
            .setPositiveButton(
                text = Translation.rateprompt.buttonYes,
                click = { dialog ->
                    startInAppReview()
                    dialog.dismiss()
                }
            )
            .setNegativeButton(
                text = Translation.rateprompt.buttonNo,
                click = { dialog ->
                    viewModel.setDoNotShowRateMe()
                    showFeedbackForm()
                    dialog.dismiss()
                }
            )
            .setNeutralButton(
                text = Translation.rateprompt.snooze,
                click = { dialog ->
                    viewModel.snoozeRateMe()
                    dialog.dismiss()
                }
            )
            .setDialogCancelable(false)
            .show()
    }

    private fun redirectToMyTickets() {
        val currentPageId =
            binding.landingNavContainer.findNavController().currentDestination?.id
        // Returning early avoids pushing my tickets on top of itself on repeated starts, tab taps
        // or events.
        if (currentPageId == R.id.myTicketsFlowFragment) return

        binding
            .landingNavContainer
            .findNavController().safeNavigate(NavGraphLandingDirections.actionShowMyTickets())
    }

    private fun startInAppReview() {
        val context = requireContext()
        // The in-app review runs only in production builds. Elsewhere, a toast is shown and the
        // prompt is switched off permanently.
        if (BuildFlavorUtils.isProduction()) {
            val manager = ReviewManagerFactory.create(context)
            // The review runs in two stages: requestReviewFlow obtains a ReviewInfo, and
            // launchReviewFlow uses it. A failure in either stage snoozes the prompt rather than
            // disabling it.
            manager.requestReviewFlow().addOnCompleteListener { firstStageTask ->
                if (firstStageTask.isSuccessful) {
                    val reviewInfo: ReviewInfo = firstStageTask.result
                    // The callback is asynchronous, so the fragment may have detached by then. In
                    // that case nothing is launched and the rate-me state is left unchanged.
                    val hostActivity = activity ?: return@addOnCompleteListener
                    val reviewFlow = manager.launchReviewFlow(hostActivity, reviewInfo)
                    reviewFlow
                        .addOnCompleteListener { reviewFlow ->
                            if (reviewFlow.isSuccessful) {
                                // A successful flow turns the prompt off for good.
                                viewModel.setDoNotShowRateMe()
                            } else {
                                reviewFlow.exception?.let {
                                    Timber.d(it, "Error for review flow:")
                                }
                                viewModel.snoozeRateMe()
                            }
                        }
                } else {
                    firstStageTask.exception?.let {
                        Timber.d(it, "Error for review task:")
                    }
                    viewModel.snoozeRateMe()
                }
            }
        } else {
            Toast.makeText(
                context,
                "Review possible on production build only",
                Toast.LENGTH_LONG
            ).show()
            viewModel.setDoNotShowRateMe()
        }
    }
    //endregion
}
