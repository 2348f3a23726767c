/*
 * Holds the state of a passenger-selection dialog. It reads the navigation arguments once and
 * keeps the option list and its summed count in state flows. That sum drives whether Continue is
 * enabled and whether increments are blocked. Each UI handler builds a new list, re-sums it and
 * then publishes it. Dismiss and child-warning events are sent through channels.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PassengerOptionDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val prefs: SharedPrefsRepository
) : BaseViewModel() {

    /**
     * Arguments are parsed on first access, and the initializers below read args during
     * construction, so parsing happens then.
     */
    private val argsLazy = lazy { PassengerOptionDialogArgs.fromSavedStateHandle(savedStateHandle) }
    private val args: PassengerOptionDialogArgs get() = argsLazy.value

    /**
     * Copied once from the arguments; both the per-option range check and the increment block
     * compare against it.
     */
    private var maxPassengerCount: Int = args.maximumPassengerCount

    /**
     * Exposed with receiveAsFlow, so each sent value is taken by one collector instead of being
     * held as current state.
     */
    private val _dismissDialog = createOneTimeChannel<Boolean>()
    private val _displayChildWarning = createOneTimeChannel<Unit>()

    val displayChildWarningEvent = _displayChildWarning.receiveAsFlow()
    val dismissDialogEvent: Flow<Boolean> = _dismissDialog.receiveAsFlow()

    private val orderType = args.orderType
    val productOptionType = args.productOptionType
    val productOptions = MutableStateFlow(args.productOption.productOptions)

    private val _totalCount = MutableStateFlow(0)
    /**
     * Eagerly starts collecting at creation, so the value is current before any UI subscribes.
     */
    val isContinueEnabled = _totalCount
        .map { it >= 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * Compares the sum over all options with the maximum: for example, with a maximum of 4 and
     * counts 2 and 2, this is true.
     */
    val shallBlockIncrementing = _totalCount
        .map { it >= maxPassengerCount }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    init {
        // Runs after the property initializers, so the derived flows already exist when the first
        // total is set.
        updateTotalCount(args.productOption.productOptions)
    }

    fun declineShowingChildWarning() {
        prefs.showChildWarning = false
    }

    fun onConfirmClicked(shallSaveState: Boolean) {
        viewModelScope.launch {
            _dismissDialog.send(shallSaveState)
        }
    }

    fun onCountRadioTypeChanged(
        productOption: ProductOption
    ) {
        // Single-choice mode: the tapped option, matched by title, gets count 1 and every other
        // option gets 0.
        val updatedOptions = productOptions.value.map { item ->
            item.copy(
                count = item.takeIf { it.title == productOption.title }?.let { 1 } ?: 0
            )
        }

        updateTotalCount(updatedOptions)
        productOptions.value = updatedOptions
    }

    fun onCountSelectedAmountChanged(
        productOption: ProductOption,
        countChanged: Int
    ) {
        // Uses the count the caller passes, before this change is applied.
        decideToShowChildTicketWarning(productOption)
        // A result outside 0..max keeps the old count: with a maximum of 3, a count of 3 plus 1
        // stays 3, and a count of 0 minus 1 stays 0.
        val updatedOptions = productOptions.value.map { item ->
            item.takeIf { it.title == productOption.title }?.let { _ ->
                item.copy(
                    count = (item.count + countChanged).takeIf { it in 0..maxPassengerCount }
                        ?: item.count
                )
            } ?: item
        }

        updateTotalCount(updatedOptions)
        productOptions.value = updatedOptions
    }

    private fun decideToShowChildTicketWarning(productOption: ProductOption) {
        when (orderType) {
            OrderType.TICKET, OrderType.ZONE -> {
                // Only for ticket and zone orders, for a child or young option at count zero, and
                // while the preference allows it; declineShowingChildWarning clears that
                // preference.
                val shallDisplayDialog = productOption.count == 0 &&
                        (productOption.passengerType == PassengerType.CHILD || productOption.passengerType == PassengerType.YOUNG) &&
                        prefs.showChildWarning

                if (shallDisplayDialog) {
                    viewModelScope.launch {
                        _displayChildWarning.send(Unit)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun updateTotalCount(productOptions: List<ProductOption>) {
        // tryEmit on a MutableStateFlow always succeeds, so this replaces the value.
        _totalCount.tryEmit(productOptions.sumOf { it.count })
    }
}
