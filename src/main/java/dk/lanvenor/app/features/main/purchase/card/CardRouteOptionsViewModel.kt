/*
 * Runs the card route search for a set of search terms and a product id, and exposes the outcome
 * as a StateFlow for the screen to observe. The use case's flow goes through bindError with this
 * view model and then through onSuccess, which stores the result. The flow is collected inside the
 * search job, so cancelling the job also stops the collection.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.bindError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.usecases.journey.FindCardRouteOptionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class CardRouteOptionsViewModel @Inject constructor(
    private val findCardRouteOptionsUseCase: FindCardRouteOptionsUseCase
) : BaseViewModel() {

    private var searchJob: Job? = null

    /**
     * Starts as null, and null also stands for a search that returned nothing. An empty list is
     * never stored.
     */
    private val _cardSearchOptions = MutableStateFlow<List<CardResult>?>(null)
    val cardSearchOptions: StateFlow<List<CardResult>?>
        get() = _cardSearchOptions

    fun findCardRoutes(searchOptions: SearchTerms, productId: String) {
        // Each call cancels the previous collection and starts its own in viewModelScope, so a
        // newer search replaces an earlier one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            findCardRouteOptionsUseCase.find(searchOptions, productId)
                .bindError(this@CardRouteOptionsViewModel)
                .onSuccess {
                    // Null and empty results both become null, so observers need only one check
                    // for "no routes".
                    if (!it.isNullOrEmpty()) {
                        _cardSearchOptions.value = it
                    } else {
                        _cardSearchOptions.value = null
                    }
                }.launchIn(this)
        }
    }
}
