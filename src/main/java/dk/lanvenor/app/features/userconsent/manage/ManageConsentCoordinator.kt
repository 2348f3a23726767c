/*
 * Routes data and actions between a shared consent view model and the manage-consent screen's own
 * view model. Shared targets and loading state are copied down into the screen model, and the UI
 * reads that model's combined state. Checkbox and toggle clicks go up to the shared model and come
 * back down through that copy. Back, terminate and the screen model's terminate event all end the
 * flow via skipFlow.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import androidx.lifecycle.setLoading
import androidx.navigation.NavController
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class ManageConsentCoordinator(
    scope: CoroutineScope,
    private val navController: NavController,
    private val sharedViewModel: SharedConsentViewModel,
    private val viewModel: ManageConsentViewModel,
) {

    val manageScreenType = viewModel.manageScreenType

    // Screen state built from the targets, the loading flag and the "all picked" flag
    val manageConsentStateFlow =
        combine(
            viewModel.targetsList,
            viewModel.getLoadingFlow(),
            viewModel.isAllPicked,
        ) { list, loading, allPicked ->
            ManageConsentState(list, loading, sharedViewModel.isProfileFlow(), allPicked)
        }

    val viewErrors = viewModel.getViewErrorFlow()

    /**
     * The collectors run in the passed scope until it is cancelled, so the screen model mirrors
     * the shared model only while that scope lives.
     */
    init {
        sharedViewModel.sharedConsentTargets.onEach {
            viewModel.updateTargetsForModel(it)
        }.launchIn(scope)

        sharedViewModel.getLoadingFlow().onEach {
            viewModel.setLoading(it)
        }.launchIn(scope)

        viewModel.terminateEvent.onEach { sharedViewModel.skipFlow() }.launchIn(scope)
    }

    fun clickContinueButton() {
        // Navigate throws if the action is not valid from the current destination; the failure is
        // logged instead of crashing.
        runCatching {
            navController.navigate(
                ManageConsentFragmentDirections
                    .actionManageConsentFragmentMeansConsentFragment(),
            )
        }.onFailure {
            Timber.w("clickContinueButton error: ${it.message}")
        }
    }

    fun clickPrivacyPolicyLink() {
        viewModel.openWebLink(Translation.profile.privacyUrl!!)
    }

    fun infoHasBeenRead() {
        viewModel.infoHasBeenRead()
    }

    fun navigateBack() {
        sharedViewModel.skipFlow()
    }

    fun onLinkClicked(link: String) {
        viewModel.openWebLink(link)
    }

    fun onCheckboxClicked(id: String, isChecked: Boolean) {
        sharedViewModel.onCheckboxPickedByUser(id, isChecked)
    }

    fun onToggleAll() {
        // Negates the current flag: when every target is picked (true) it sends false to clear
        // all, otherwise it sends true to pick all.
        sharedViewModel.toggleAllAndSetPickedByUser(!viewModel.isAllPicked.value)
    }

    fun terminateFlow() {
        sharedViewModel.skipFlow()
    }
}
