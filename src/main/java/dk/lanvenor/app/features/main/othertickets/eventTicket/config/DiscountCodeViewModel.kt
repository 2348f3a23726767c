/*
 * Tracks a discount code entered for a special ticket and the prices that result from it. initFlow
 * must run first: it sets ticketId and, when the product allows discounts, a non-null state.
 * updateTotalPrice supplies the passenger total and the highest single passenger price,
 * validateDiscountCode runs the use case and stores its result, and totalPrice combines the raw
 * total with the active discount. The updates in validateDiscountCode and updateTotalPrice copy
 * the current state, so they change nothing while it is still null.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config

import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.specialTicket.DiscountCodeResult
import dk.lanvenor.app.core.domain.model.specialTicket.DiscountCodeType
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.ticket.specialtickets.ValidateDiscountCodeUseCase
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class DiscountCodeViewModel @Inject constructor(
    private val validateDiscountCodeUseCase: ValidateDiscountCodeUseCase
) :
    BaseViewModel() {

    /**
     * Last successful validation result; null means no discount, and any change here makes
     * totalPrice recompute.
     */
    private val _activeDiscount = MutableStateFlow<DiscountCodeResult?>(null)
    /**
     * Stays null unless initFlow saw discounts available or resetDiscountCode ran.
     */
    private val _discountCodeState = MutableStateFlow<DiscountCodeState?>(null)
    val discountCodeState: StateFlow<DiscountCodeState?> = _discountCodeState

    /**
     * Raw passenger total from updateTotalPrice, before any discount.
     */
    private val _totalPassengerPrice = MutableStateFlow(0.0)

    /**
     * Started eagerly, so its value is current even with no collectors; for example a total of 300
     * with a fixed 50 discount yields 250.
     */
    val totalPrice = _totalPassengerPrice
        .combine(_activeDiscount) { totalPrice, discountCodeResult ->
            if (discountCodeResult != null) {
                calculateTotalPriceWithDiscount(totalPrice, discountCodeResult)
            } else {
                totalPrice
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0.0
        )

    fun initFlow(args: SpecialTicketConfigFragmentArgs) {
        // A null flag counts as not available.
        val isDiscountAvailable = args.specialTicketProduct.isDiscountAvailable == true
        if (isDiscountAvailable) {
            _discountCodeState.update { DiscountCodeState.INIT_VALUE }
        }
        // validateDiscountCode reads this lateinit property, so calling it before initFlow throws
        // UninitializedPropertyAccessException.
        ticketId = args.specialTicketProduct.id
    }

    /**
     * Base for percentage codes: the percentage is taken of this single price, not of the whole
     * total.
     */
    private var passengerHighestPrice = 0.0

    lateinit var ticketId: String

    /**
     * Clearing the active discount drops totalPrice back to the raw total, and the state becomes
     * the initial value even if it was null.
     */
    fun resetDiscountCode() {
        _activeDiscount.value = null
        _discountCodeState.update { DiscountCodeState.INIT_VALUE }
    }

    fun updateTotalPrice(newTotalPrice: Double, passengerHighestPrice: Double) {
        // Stored before the recalculation below, which reads it for percentage codes.
        this.passengerHighestPrice = passengerHighestPrice
        _totalPassengerPrice.value = newTotalPrice
        val state = _discountCodeState.value
        val activeDiscount = _activeDiscount.value
        // Only an applied code has prices to refresh; initial, loading-only and error states are
        // left as they are.
        if (state != null && activeDiscount != null && state.isCodeApplied) {
            val newTotalPriceWithDiscount = calculateTotalPriceWithDiscount(
                newTotalPrice,
                activeDiscount
            )
            // discountValue is new minus old, so a saving shows as negative, e.g. totals of 200
            // and 150 give -50.
            _discountCodeState.update {
                it?.copy(
                    oldPrice = getPriceString(newTotalPrice),
                    newPrice = getPriceString(newTotalPriceWithDiscount),
                    discountValue = getPriceString(
                        calculateDiscountPrice(
                            newTotalPriceWithDiscount,
                            newTotalPrice
                        )
                    )
                )
            }
        }
    }

    fun validateDiscountCode(code: String) {
        // Trimmed and uppercased in NStack's current language; this normalised form is what gets
        // validated and stored on success.
        val trimmedCode = code.trim().uppercase(NStack.language)
        validateDiscountCodeUseCase(trimmedCode, ticketId)
            .onStart {
                // Has no effect while the state is null.
                _discountCodeState.update { it?.copy(isLoading = true) }
            }
            .onSuccess { discountCodeResult ->
                val startTotalPrice = _totalPassengerPrice.value
                // Uses the total at the moment the result arrives; e.g. highest price 120 with a
                // 25 percent code takes off 30, so a total of 300 becomes 270.
                val priceAfterDiscount =
                    calculateTotalPriceWithDiscount(startTotalPrice, discountCodeResult)
                // Setting this also makes totalPrice emit the discounted value.
                _activeDiscount.value = discountCodeResult
                _discountCodeState.update { state ->
                    state?.copy(
                        isLoading = false,
                        code = trimmedCode,
                        oldPrice = getPriceString(startTotalPrice),
                        newPrice = getPriceString(priceAfterDiscount),
                        discountValue = getPriceString(
                            calculateDiscountPrice(
                                priceAfterDiscount,
                                startTotalPrice
                            )
                        ),
                        error = null
                    )
                }
            }
            .onError {
                // Generic errors are dropped so the translated generic message below is shown
                // instead.
                val error = it.mapToStdError().run {
                    if (this.isNotGeneric()) this else null
                }
                val errorMsg = error?.message ?: Translation.discountCode.genericError
                // Keeps the code as typed, not the trimmed form, and nulls the prices so
                // isCodeApplied becomes false.
                _discountCodeState.update { state ->
                    state?.copy(
                        isLoading = false,
                        code = code,
                        oldPrice = null,
                        newPrice = null,
                        discountValue = null,
                        error = errorMsg
                    )
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Result is negative for a saving, e.g. 250 - 300 = -50.
     */
    private fun calculateDiscountPrice(priceAfterDiscount: Double, oldPrice: Double): Double {
        return priceAfterDiscount - oldPrice
    }

    /*
    calculates price after discount
     */
    private fun calculateTotalPriceWithDiscount(
        totalPrice: Double,
        discountCodeResult: DiscountCodeResult
    ): Double {
        // The when is an expression with no else branch, so every DiscountCodeType needs a branch
        // here.
        val discountValue = when (discountCodeResult.discountType) {
            // Fixed amounts go through getPriceAsDouble, while percentage amounts are used as a
            // plain number.
            DiscountCodeType.FIXED_DISCOUNT -> getPriceAsDouble(discountCodeResult.discountAmount)
            DiscountCodeType.PERCENTAGE_DISCOUNT -> {
                val percentage = discountCodeResult.discountAmount
                passengerHighestPrice * percentage / 100
            }
        }
        val newTotalPrice = totalPrice - discountValue
        // Clamped at zero, e.g. a total of 40 with a fixed 50 discount gives 0.
        return if (newTotalPrice >= 0.0) newTotalPrice else 0.0
    }

    data class DiscountCodeState(
        val isLoading: Boolean,
        val code: String?,
        val oldPrice: String?,
        val newPrice: String?,
        val discountValue: String?,
        val error: String?
    ) {
        /**
         * Derived in the constructor, so every copy recomputes these flags from the new fields.
         */
        val isCodeApplied = oldPrice != null && newPrice != null && discountValue != null
        val isError = error != null

        companion object {
            /**
             * Not loading, with no code, prices or error: isCodeApplied and isError are both
             * false.
             */
            internal val INIT_VALUE = DiscountCodeState(false, null, null, null, null, null)
        }
    }
}
