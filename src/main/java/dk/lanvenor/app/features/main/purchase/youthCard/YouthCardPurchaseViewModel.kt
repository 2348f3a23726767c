/*
 * Loads a youth card rebate, turns it into display properties and ends the flow through a one-time
 * channel. startRebateFlow stores the loaded rebate in a state flow. rebateUIProperties maps that
 * state through the zone name conversion into display values. The terminate channel carries null
 * when cancelRebate succeeds, or a StdError when loading fails. Which error is sent depends on
 * whether the caller is on first registration.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.RejseError
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.ConvertZoneNamesUseCase
import dk.lanvenor.app.core.usecases.youthcard.RebateYouthCardUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.Serializable

internal class YouthCardPurchaseViewModel @Inject constructor(
    private val convertZoneNamesUseCase: ConvertZoneNamesUseCase,
    private val rebateYouthCardUseCase: RebateYouthCardUseCase
) : BaseViewModel() {

    /**
     * Stays null until startRebateFlow succeeds; each new value is mapped again into
     * rebateUIProperties.
     */
    private val _currentRebate: MutableStateFlow<YouthCardRebate?> = MutableStateFlow(null)

    /**
     * A null element means the rebate was rejected successfully; a StdError element carries the
     * reason the flow had to stop.
     */
    private val _terminateFlowSharedFlow = createOneTimeChannel<StdError?>()
    val terminateFlow = _terminateFlowSharedFlow.receiveAsFlow()

    /**
     * Started eagerly, so it holds null from construction until a rebate has loaded.
     */
    val rebateUIProperties = _currentRebate
        .map {
            convertToRebateUIProperties(it)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Loading is switched on before any request exists; afterwards only the bindLoading calls
        // in startRebateFlow and cancelRebate drive it.
        setLoading(true)
    }

    /**
     * Takes the request id from the loaded rebate, so it passes null if no rebate has loaded yet.
     */
    fun cancelRebate() {
        rebateYouthCardUseCase
            .changeStatusToRejected(_currentRebate.value?.rebateRequestId)
            .bindError(this)
            .bindLoading(this)
            .onSuccess {
                _terminateFlowSharedFlow.send(null)
            }
            .launchIn(viewModelScope)
    }

    /**
     * On failure, isOnFirstRegistration decides which StdError errorHandlingForRebate builds for
     * the terminate channel.
     */
    fun startRebateFlow(isOnFirstRegistration: Boolean, providedRebate: YouthCardRebate?) {
        rebateYouthCardUseCase.getRebate(providedRebate)
            .bindLoading(this)
            .onSuccess {
                _currentRebate.value = it
            }
            .onError {
                _terminateFlowSharedFlow.send(
                    errorHandlingForRebate(isOnFirstRegistration, it)
                )
            }
            .launchIn(viewModelScope)
    }

    private fun convertToRebateUIProperties(rebate: YouthCardRebate?): RebateUIProperties? {
        return rebate?.let {
            val zoneNames = convertZoneNamesUseCase.convertZoneListToPTO(it.validZones)
            // A beneficiaryPrice of 150 gives YOUTH_CARD; a price of 0 or below gives
            // INTERNSHIP_CARD.
            val youthPurchaseType = if (it.beneficiaryPrice > 0) YouthCardPurchaseType.YOUTH_CARD
            else YouthCardPurchaseType.INTERNSHIP_CARD
            RebateUIProperties(
                startDate = it.startDate.toString(),
                endDate = it.endDate.toString(),
                price = it.beneficiaryPrice,
                zones = it.validZones,
                ptoZones = zoneNames,
                cardPurchaseType = youthPurchaseType,
                rebateRequest = it.rebateRequestId.toString()
            )
        }
    }

    private fun errorHandlingForRebate(
        isOnFirstRegistration: Boolean,
        errorModel: ErrorModel
    ): StdError {
        // Only the two listed youth card errors keep their own mapped message. Any other error
        // gets the registered header and description, including a non-CustomError or a null
        // rejseError.
        if (isOnFirstRegistration) { // YouthCardFirstRegistration Flow
            val defaultError = StdError(
                Translation.ticketconfig.youthCardRegisteredHeader,
                Translation.ticketconfig.youthCardRegisteredDescription
            )
            (errorModel as? ErrorModel.Http.CustomError)?.rejseError?.let {
                return when (it) {
                    RejseError.Data.YouthCard.InternshipDoNotOverlapWithYouthCard,
                    RejseError.Data.YouthCard.NoActiveYouthCard,
                        -> errorModel.mapToStdError()
                    else -> defaultError
                }
            }
            return defaultError
        } else { // YouthCardPurchase Flow
            // BadRequest and NotFound get the order-not-possible texts; every other error uses the
            // default mapping.
            return when (errorModel) {
                is ErrorModel.Http.BadRequest,
                is ErrorModel.Http.NotFound,
                    -> errorModel.mapToStdError(
                    Translation.youthCard.orderNotPossibleHeader,
                    Translation.youthCard.orderNotPossibleDescription
                )
                else -> errorModel.mapToStdError()
            }
        }
    }

    /**
     * ptoZones is private, so outside code cannot read it, but as a constructor property it is
     * still part of the serialized form.
     */
    @Serializable
    data class RebateUIProperties(
        val startDate: String,
        val endDate: String,
        val price: Int,
        val zones: List<Int>,
        private val ptoZones: List<String>,
        val cardPurchaseType: YouthCardPurchaseType,
        val rebateRequest: String
    )
}
