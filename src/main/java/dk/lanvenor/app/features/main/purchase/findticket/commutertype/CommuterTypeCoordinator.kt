/*
 * Connects the commuter type view model to navigation. It combines the selected type and manual
 * price into one screen state and forwards card selections to the view model. On continue it picks
 * the next destination. The state flow starts eagerly in the given scope, so it collects as soon
 * as the coordinator is built and stops when that scope is cancelled. Navigation failures,
 * including missing view model data, are caught and only logged, so the user stays on this screen.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.core.domain.model.OrderType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

class CommuterTypeCoordinator(
    private val viewModel: CommuterTypeViewModel,
    private val navController: NavController,
    scope: CoroutineScope,
) {
    /**
     * isCommuter20Allowed and commuterPriceByType are read only when selectedType or manualPrice
     * emits, so a change in them alone produces no new state. The default CommuterTypeState() is
     * exposed until the combined flows first emit.
     */
    val commuterTypeStateFlow: StateFlow<CommuterTypeState> =
        combine(viewModel.selectedType, viewModel.manualPrice) { selectedType, manualPrice ->
            CommuterTypeState(
                manualPrice,
                viewModel.isCommuter20Allowed(),
                selectedType,
                viewModel.commuterPriceByType
            )
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = CommuterTypeState()
        )

    fun onBackClick() = navController.safeNavigateUp()

    fun onCommuterCardSelected(commuterTypeFlowType: CommuterTypeFlowType) {
        viewModel.onCommuterCardSelected(commuterTypeFlowType)
    }

    fun onContinueClick() {
        // A card result from manual entry skips the suggestion picker and goes straight to card
        // config or user info.
        if (viewModel.cardResultFromManual != null) {
            navigateToCardConfigOrUserInfo()
        } else {
            navigateToCardSuggestionPicker()
        }
    }

    private fun navigateToCardSuggestionPicker() {
        runCatching {
            // A missing argument throws inside runCatching, so nothing is navigated and only a
            // warning is logged.
            val sourceLocation = viewModel.sourceLocation ?: error("no sourceLocation")
            val destLocation = viewModel.destLocation ?: error("no destLocation")
            val searchTerms = viewModel.searchTerms ?: error("no searchTerms")
            // The when is exhaustive over the enum, so adding a flow type forces this mapping to
            // be updated.
            val flowType = when (viewModel.selectedType.value) {
                CommuterTypeFlowType.COMMUTER -> OrderType.COMMUTER
                CommuterTypeFlowType.COMMUTER20 -> OrderType.COMMUTER20
            }

            val action =
                CommuterTypeFragmentDirections.actionCommuterTypeFragmentToCardSuggestionPickerFragment(
                    sourceLocation,
                    destLocation,
                    searchTerms,
                    flowType
                )
            navController.navigate(action)
        }.onFailure { Timber.w("navigateToCardSuggestionPicker error: ${it.message}") }
    }

    private fun navigateToCardConfigOrUserInfo() {
        runCatching {
            val cardResult = viewModel.cardResultFromManual
            // The property is read again here, so the check also smart-casts the local to non-null
            // for the directions calls.
            checkNotNull(cardResult) { "Card result is null" }
            val flowType = when (viewModel.selectedType.value) {
                CommuterTypeFlowType.COMMUTER -> OrderType.COMMUTER
                CommuterTypeFlowType.COMMUTER20 -> OrderType.COMMUTER20
            }

            // With complete user information the user goes to card config. Otherwise the user info
            // screen comes first. The two directions take cardResult and flowType in opposite
            // order.
            if (viewModel.isAllUserInformationProvided()) {
                navController.navigate(
                    CommuterTypeFragmentDirections.actionCommuterTypeFragmentToCardConfig(
                        flowType,
                        cardResult
                    )
                )
            } else {
                navController.navigate(
                    CommuterTypeFragmentDirections.actionCommuterTypeFragmentToUserInfoCommuterFragment(
                        cardResult,
                        flowType
                    )
                )
            }
        }.onFailure { Timber.w("navigateToCardConfigOrUserInfo error: ${it.message}") }
    }
}

/**
 * A new coordinator, and a new eagerly started state flow, is created whenever the model,
 * navController or scope changes. The default scope is tied to the composition, so collection ends
 * when this composable leaves it.
 */
@Composable
fun rememberCommuterTypeCoordinator(
    model: CommuterTypeViewModel = hiltViewModel(),
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
) = remember(model, navController, scope) {
    CommuterTypeCoordinator(model, navController, scope)
}
