/*
 * Connects the consent details screen to the shared consent view model. It merges the details
 * targets, the shared loading flag and the all-selected flag into one state flow. User actions go
 * to the shared model or to navigation. On construction it backs up the current shared targets,
 * then mirrors every later shared update into the details model while scope is active.
 */
package dk.lanvenor.app.features.userconsent.details

import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavController
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class DetailsConsentCoordinator(
  scope: CoroutineScope,
  private val navController: NavController,
  private val sharedViewModel: SharedConsentViewModel,
  private val viewModel: DetailsConsentViewModel,
) {

  /**
   * emailAddress and isProfileFlow() are read only when one of the three flows emits, so changes
   * to them alone produce no new state.
   */
  val detailsConsentStateFlow = combine(
    viewModel.detailsConsentTargets,
    sharedViewModel.loadingFlow,
    viewModel.isAllSelected,
  ) { targets, isLoading, isAllSelected ->
    DetailsConsentState(
      targets,
      viewModel.emailAddress,
      sharedViewModel.isProfileFlow(),
      isLoading,
      isAllSelected,
    )
  }
  val viewErrors = sharedViewModel.viewErrorFlow

  init {
    viewModel.backUpInitialConsents(sharedViewModel.sharedConsentTargets.value)
    sharedViewModel.sharedConsentTargets
      .onEach {
        viewModel.updateTargetsForModel(it)
      }
      .launchIn(scope)
  }

  fun clickContinueButton() {
    // When the dialog route applies, nothing is saved here, and a navigation failure is only
    // logged.
    if (sharedViewModel.shallPromptWithEmailDialog()) {
      runCatching {
        navController.navigate(DetailsConsentFragmentDirections.actionShowEmailDialogFragment())
      }.onFailure { throwable ->
        Timber.w("actionShowEmailDialogFragment error: ${throwable.message}")
      }
    } else {
      sharedViewModel.saveUserConsents()
    }
  }

  fun navigateBack() {
    // Restore the consent targets from the backup before leaving
    sharedViewModel.loadTargetsFromBackup(viewModel.onBackConsentsTargets)
    navController.navigateUp()
  }

  fun onEmailChanged(
    id: String,
    selected: Boolean,
  ) {
    sharedViewModel.onSelectedEmailChanged(id, selected)
  }

  fun onNotificationChanged(
    id: String,
    selected: Boolean,
  ) {
    sharedViewModel.onSelectedNotificationChanged(
      id,
      selected,
    )
  }

  fun onToggleAll() {
    // Inverts the current flag: if everything is selected, all are deselected, and otherwise all
    // are selected.
    val selected = viewModel.isAllSelected.value.not()
    sharedViewModel.toggleAllSelected(selected)
  }

  fun terminateFlow() {
    sharedViewModel.skipFlow()
  }
}
