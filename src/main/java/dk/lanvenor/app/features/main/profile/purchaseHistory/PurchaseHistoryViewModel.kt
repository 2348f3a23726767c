/*
 * Loads the purchase-history orders, sorts them newest first, and publishes either the list or an
 * error through LiveData. It also emails the selected receipts. While a send runs, the shared
 * button state is disabled, and it is re-enabled when the send flow completes. A successful send
 * emits a dialog lambda that the UI runs with its own Context, and a failure is mapped to a
 * translated StdError. UI code can also set the button label and disabled flag directly.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.order.GetPurchaseHistoryOrdersUseCase
import dk.lanvenor.app.core.usecases.order.manage.SendReceiptToEmailUseCase
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("SpellCheckingInspection")
class PurchaseHistoryViewModel @Inject constructor(
    private val getPurchaseHistoryOrdersUseCase: GetPurchaseHistoryOrdersUseCase,
    private val sendReceiptToEmailUseCase: SendReceiptToEmailUseCase
) : BaseViewModel() {

    val orderError = MutableLiveData<StdError>()
    val orderResults: MutableLiveData<List<Order>> = MutableLiveData()

    data class ButtonStates(val text: String, val isDisabled: Boolean)
    /**
     * The button starts disabled, with the send-receipts title as its label. Every later change
     * goes through update, so only the changed fields are replaced.
     */
    private val _buttonStateFlow: MutableStateFlow<ButtonStates> =
        MutableStateFlow(ButtonStates(Translation.purchasehistory.sendReceiptsTitle, true))

    /**
     * With no replay buffer, a dialog emitted while nothing is collecting is dropped.
     */
    private val _popUpDialogShowSharedFlow = MutableSharedFlow<(Context) -> Unit>()
    val popUpDialogShowSharedFlow = _popUpDialogShowSharedFlow.asSharedFlow()
    val buttonStateFlowFlow = _buttonStateFlow.asStateFlow()

    fun getOrders() {
        getPurchaseHistoryOrdersUseCase.invoke().onSuccess {
            // The list is ordered newest first. For example, with January 1 as o1 and January 5 as
            // o2, the comparator returns 1, so January 5 sorts ahead. Equal dates return 0, and
            // sortedWith keeps their original order.
            val result = it.sortedWith { o1, o2 ->
                o1.compareOrders(o2)
            }
            // postValue is used, so the result can be delivered from a background thread.
            orderResults.postValue(result)
        }.onError {
            // A new default StdError is posted, so the failure's own details are not passed on.
            orderError.postValue(StdError())
        }.launchIn(viewModelScope)
    }

    // Newest purchase first
    private fun Order.compareOrders(o2: Order): Int {
        if (this.purchaseDate.before(o2.purchaseDate)) {
            return 1
        } else if (this.purchaseDate.after(o2.purchaseDate)) {
            return -1
        }
        return 0

    }

    /**
     * The labels are read from Translation on each call, in this fixed order.
     */
    fun getProductCategory(): List<String> {
        return listOf(
            Translation.purchasehistory.ticketFilterSingle,
            Translation.purchasehistory.ticketFilterZone,
            Translation.purchasehistory.ticketFilterCommuter,
            Translation.purchasehistory.ticketFilterCommuter20,
            Translation.purchasehistory.ticketFilterMetro,
            Translation.purchasehistory.ticketFilterSpecial,
            Translation.purchasehistory.ticketFilterYouthCard,
            Translation.purchasehistory.ticketFilterPraktikCard
        )
    }

    fun sendReceipts(selectedItems: List<String>) {
        sendReceiptToEmailUseCase.invoke(selectedItems)
            .onStart { _buttonStateFlow.update { it.copy(isDisabled = true) } }
            .onSuccess {
                showSendSuccessDialog()
            }.onError { model ->
                val stdError = model.mapToStdError(
                    Translation.purchasehistory.sendReceiptsErrorTitle,
                    Translation.purchasehistory.sendReceiptsErrorMessage,
                )
                // The StdError carries the send-receipts error title and message, with the mapping
                // applied to the failure model.
                emitStdError(stdError)
            }.onCompletion { _buttonStateFlow.update { it.copy(isDisabled = false) } }
            .launchIn(viewModelScope)
    }

    /**
     * Used to update global buttons state in the ui
     */
    fun updateButtonState(text: String? = null, isDisabled: Boolean) {
        // A null or empty text keeps the current label, and only the disabled flag changes.
        if (text.isNullOrEmpty()) {
            _buttonStateFlow.update { it.copy(isDisabled = isDisabled) }
        } else _buttonStateFlow.update { it.copy(text = text, isDisabled = isDisabled) }
    }

    private fun showSendSuccessDialog() {

        // The dialog is wrapped in a lambda so the view model holds no Context. The collector
        // supplies one when it runs the lambda.
        val successDialog: ((Context) -> Unit) = { context ->
            Dialogger.showStandardDialog(
                context,
                Translation.purchasehistory.sendReceiptsSuccessTitle,
                Translation.purchasehistory.sendReceiptsSuccessMessage
            )
        }

        viewModelScope.launch { _popUpDialogShowSharedFlow.emit(successDialog) }
    }
}
