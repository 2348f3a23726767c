/*
 * Debounces the user's search text and publishes location suggestions through a read-only state
 * flow. Each text change in setSearch cancels any search still waiting on the main looper and, for
 * text of two or more characters, posts a new one 250 ms later. When it fires, findLocations reads
 * the latest stored text, cancels the previous lookup and writes its results into _searchResults.
 * loadSavedLocations writes saved locations into the same flow.
 */
package dk.lanvenor.app.features.main.purchase.findticket.search

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.usecases.journey.FindStopUseCase
import dk.lanvenor.app.core.usecases.journey.MakeLocationSuggestionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

class SearchLocationViewModel @Inject constructor(private val findStopUseCase: FindStopUseCase,
                              private val makeLocationSuggestionsUseCase: MakeLocationSuggestionsUseCase) : BaseViewModel() {
	private val _searchResults = MutableStateFlow(listOf<Suggestion>())
	val searchResults: StateFlow<List<Suggestion>> = _searchResults

	private val searchHandler: Handler = Handler(Looper.getMainLooper())
	private val searchRunnable: Runnable = Runnable { findLocations() }
	private var search = ""
	private var searchJob: Job? = null

	/**
	 * Repeating the current text keeps the pending timer. Typing "ab" then "abc" within 250 ms
	 * drops the first callback, so only one search runs, for "abc". Text shorter than two
	 * characters cancels the pending search but leaves the current results in place.
	 */
	fun setSearch(value: String) {
		if (!value.contentEquals(search)) {
			searchHandler.removeCallbacksAndMessages(null)
			Timber.d("New Search terms: $value")
			if (value.length >= 2) {
				searchHandler.postDelayed(searchRunnable, 250)
			}
		}

		// Stored after scheduling, but the runnable reads this field only when it fires, so it
		// always searches the newest value.
		search = value
	}

	fun loadSavedLocations(myLocation: LatLong?) {
		makeLocationSuggestionsUseCase.savedLocations(myLocation)
				.bindLoading(this)
				.onSuccess { _searchResults.value = it.filterIsInstance<Suggestion>() }
				.launchIn(viewModelScope)
	}

	private fun findLocations() {
		// Stops the earlier lookup so a slower, older result cannot overwrite newer results.
		searchJob?.cancel()
		searchJob = findStopUseCase.byName(search)
				.bindLoading(this)
				.onSuccess { _searchResults.value = it }
				.launchIn(viewModelScope)
	}
}
