/*
 * Hosts the consent-management Compose screen and turns its view-model events into side effects:
 * opening a browser link, navigating to a birthday dialog, or showing a marketing prompt. Two view
 * models work together here. The activity-scoped shared model supplies the flow type and
 * onboarding state, and the fragment-scoped model drives the screen. In onCreate the flow type is
 * passed to the screen model before its event flows are collected.
 */
package dk.lanvenor.app.features.userconsent.manage

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.openBrowser
import dk.lanvenor.app.core.ui.BaseBottomDialog
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import timber.log.Timber

class ManageConsentFragment : Hilt_ManageConsentFragment() {

    /**
     * Activity-scoped, so its flow type and skip state are shared with the rest of the consent
     * flow, unlike the fragment-scoped model below.
     */
    private val sharedViewModel by activityViewModels<SharedConsentViewModel>()
    private val viewModel by viewModels<ManageConsentViewModel>()

    override fun applyInsets(v: View) {
        // Drop top and bottom padding, keep the horizontal padding
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            // The insets are returned unchanged, not consumed.
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    override val content: @Composable () -> Unit = {
        val navController = requireNotNull(parentFragment?.findNavController())
        val coordinator = rememberManageConsentCoordinator(viewModel, sharedViewModel, navController)

        ManageConsentRoute(coordinator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initFlow(sharedViewModel.flowType)
        setupFlows()
    }

    private fun showBirthDayDialog() {
        // The result listener is registered before navigating so the dialog's result is delivered
        // here; repeated calls replace the listener for the same key.
        setupOnBirthDayDialogResult()

        // Navigation errors are caught and only logged, so the screen stays as it is.
        runCatching {
            parentFragment?.findNavController()?.navigate(
                ManageConsentFragmentDirections.actionShowSetBirthdayDialog()
            )
        }.onFailure { e ->
            Timber.w("actionShowSetBirthdayDialog error: ${e.message}")
            // Fail silently
        }
    }

    private fun setupFlows() {
        collectFlow(viewModel.linkOpenEvent) { link -> requireActivity().openBrowser(link) }
        collectFlow(viewModel.showBirthdayDialogEvent) { showBirthDayDialog() }
        collectFlow(viewModel.showMarketingDialogEvent) { showMarketingDialog() }
    }

    private fun setupOnBirthDayDialogResult() {
        setFragmentResultListener("setBirthdayDialog") { _, bundle ->
            val isUserAdult = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("setBirthdayDialogIsUserAdult", Boolean::class.javaObjectType)
            } else {
                bundle.getSerializable("setBirthdayDialogIsUserAdult") as? Boolean
            } == true
            viewModel.userUpdatedBirthDay(isUserAdult, sharedViewModel.isOnBoardingFlow())
        }
    }

    private fun showMarketingDialog() {
        BaseBottomDialog(requireContext())
            .setTitle(Translation.consent.promptHeader)
            .setMessage(Translation.consent.promptText)
            .setPositiveButton(true, Translation.consent.promptAllowButton, true) {
                viewModel.setupInitScreen()
                it.dismiss()
            }
            .setNegativeButton(Translation.consent.promptAskLaterButton) {
                viewModel.askBirthdayDialogLater()
                it.dismiss()
            }
            .setNeutralButton(Translation.consent.promptDontAskButton) {
                sharedViewModel.skipFlow()
                it.dismiss()
            }.show()
    }
}
