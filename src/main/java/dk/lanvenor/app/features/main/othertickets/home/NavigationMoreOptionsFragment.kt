/*
 * Shows a fixed list of five extra ticket options and turns a tap into either a direct navigation
 * or the start of a purchase flow. Purchase flows are opened through a deep-link URI whose
 * authority is the simple class name of the target fragment. The view model drives the rest: its
 * loading state locks the list and shows a progress overlay, and its youth card decision picks the
 * purchase or import flow. Its error and user-info events show a dialog or navigate. All of these
 * collectors are registered in onCreate.
 */
package dk.lanvenor.app.features.main.othertickets.home

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.usecases.youthcard.YouthCardFlowUseCase
import dk.lanvenor.app.databinding.FragmentMoreTicketsNavigationBinding
import dk.lanvenor.app.features.main.othertickets.home.NavItemListAdapter.NavMenuItem
import dk.lanvenor.app.features.main.purchase.PurchaseFlowFragmentArgs
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerFragment
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigFragment
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragment
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardConfigFragment
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardImportFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
class NavigationMoreOptionsFragment :
    Hilt_NavigationMoreOptionsFragment(R.layout.fragment_more_tickets_navigation) {

    private val binding: FragmentMoreTicketsNavigationBinding by viewBinding(
        FragmentMoreTicketsNavigationBinding::bind
    )
    private val viewModel: NavigationMoreOptionsViewModel by viewModels()
    /**
     * Order matters: onNavMenuItemClick maps list positions 0 to 4 to actions in exactly this
     * order, so reordering or inserting items requires changing that when block too.
     */
    private val navMenuList = arrayListOf<NavItemListAdapter.NavMenuItem>(
        NavMenuItem(
            Translation.otherTicketsTab.commercialTicketsTitle, Translation.otherTicketsTab.commercialTicketsSubTitle
        ),
        NavMenuItem(
            Translation.otherTicketsTab.youthCardTitle, Translation.otherTicketsTab.youthCardSubTitle
        ),
        NavMenuItem(
            Translation.otherTicketsTab.extraZoneTitle, Translation.otherTicketsTab.extraZoneSubTitle
        ),
        NavMenuItem(
            Translation.otherTicketsTab.metroBikeTitle, Translation.otherTicketsTab.metroBikeSubTitle
        ),
        NavMenuItem(
            Translation.otherTicketsTab.dsbTitle, Translation.otherTicketsTab.dsbSubTitle
        )
    )

    private enum class MoreTicketPurchaseFlowTyp {
        YOUTH_CARD_PURCHASE, YOUTH_CARD_IMPORT, BICYCLE_ADDON, COMMUTER_ADDON, DSB_ADDON;

        fun mapToFragmentName(): String {
            return when (this) {
                YOUTH_CARD_PURCHASE -> YouthCardConfigFragment::class.java.simpleName
                YOUTH_CARD_IMPORT -> YouthCardImportFragment::class.java.simpleName
                BICYCLE_ADDON -> BicycleConfigFragment::class.java.simpleName
                COMMUTER_ADDON -> AddonZonePickerFragment::class.java.simpleName
                DSB_ADDON -> FindTicketFragment::class.java.simpleName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is wired here, once per fragment creation, rather than in onViewCreated.
        setupFlows()
    }

    /**
     * Applies only the system bar top inset as top padding and forces bottom padding to zero; the
     * insets are returned unconsumed so child views still receive them.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, windowInsets ->
            view.updatePadding(top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top, bottom = 0)
            Timber.v("INSET|${this::class.simpleName}: ${windowInsets.toMeaningfulStringForSystemBar()}")
            windowInsets
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = NavItemListAdapter(requireContext(), navMenuList)
        // The overlay starts hidden; after this the loadingFlow collector alone shows or hides it.
        binding.includeProgressDialog.root.gone()
        binding.listViewOptions.adapter = adapter
        // The clicked row's position goes straight to onNavMenuItemClick, so row index and action
        // index must match.
        binding.listViewOptions.setOnItemClickListener { _, _, position, _ -> onNavMenuItemClick(position) }
    }

    private fun navigateToPurchaseFlow(type: MoreTicketPurchaseFlowTyp) {
        // Any exception in this block, including a missing grandparent fragment or a failed
        // navigate, switches loading back off so the list is not left disabled.
        runCatching {
            viewModel.toggleLoading(true)
            // Navigation runs on the grandparent fragment's controller, not this fragment's; with
            // no grandparent, error throws into the failure path.
            val nav = (parentFragment?.parentFragment ?: error("No parent nav")).findNavController()
            val uriBuilder = Uri.Builder().scheme("rejsebillet")
            uriBuilder.authority(type.mapToFragmentName())
            if (type == MoreTicketPurchaseFlowTyp.DSB_ADDON) {
                uriBuilder.appendQueryParameter("orderType", OrderType.DSB_ONE.toString())
            }
            nav.navigate(
                R.id.purchaseFlowFragment,
                PurchaseFlowFragmentArgs(uriBuilder.build()).toBundle(),
            )
        }.onFailure {
            // Loading is switched off here only; after a successful navigate it stays on unless
            // the view model changes it.
            viewModel.toggleLoading(false)
            Timber.d("navigateToPurchaseFlow error: ${it.message}")
        }
    }

    private fun onNavMenuItemClick(position: Int) {
        runCatching {
            // Positions follow the order of navMenuList
            when (position) {
                // Only this row navigates within this fragment's own graph, through safeNavigate.
                0 -> findNavController().safeNavigate(
                    NavigationMoreOptionsFragmentDirections.actionNavigationMoreOptionsFragmentToSpecialTicketsOverviewFragment()
                )

                // The view model decides between purchase and import; the result comes back
                // through youthCardFLow, collected in setupFlows.
                1 -> viewModel.decideWhatFlowForYouthCard()

                2 -> navigateToPurchaseFlow(MoreTicketPurchaseFlowTyp.COMMUTER_ADDON)

                3 -> navigateToPurchaseFlow(MoreTicketPurchaseFlowTyp.BICYCLE_ADDON)

                4 -> navigateToPurchaseFlow(MoreTicketPurchaseFlowTyp.DSB_ADDON)

                else -> error("Not supported id")
            }
        }.onFailure {
            // Unknown positions and navigation errors are only logged, with no dialog shown to the
            // user.
            Timber.w("onNavMenuItemClick, error: ${it.message}")
        }
    }

    private fun setupFlows() {
        collectFlow(viewModel.showUserInfoScreenEvent) {
            findNavController().safeNavigate(
                NavigationMoreOptionsFragmentDirections.actionNavigationMoreOptionsFragmentToUserInfoYouthCardFragment()
            )
        }
        collectFlow(viewModel.viewErrorFlow) {
            showErrorDialog(it)
        }
        // PURCHASE opens the youth card config flow and PERIOD opens the import flow, both through
        // navigateToPurchaseFlow.
        collectFlow(viewModel.youthCardFLow) {
            when (it) {
                YouthCardFlowUseCase.YouthCardFlow.PURCHASE -> {
                    navigateToPurchaseFlow(MoreTicketPurchaseFlowTyp.YOUTH_CARD_PURCHASE)
                }
                YouthCardFlowUseCase.YouthCardFlow.PERIOD -> {
                    navigateToPurchaseFlow(MoreTicketPurchaseFlowTyp.YOUTH_CARD_IMPORT)
                }
            }
        }
        collectFlow(viewModel.loadingFlow) {
            // While loading, the list is disabled so a second tap cannot start another navigation,
            // and the progress overlay is shown.
            binding.listViewOptions.isEnabled = !it
            with(binding.includeProgressDialog.root) { if (it) visible() else gone() }
        }
    }
}
