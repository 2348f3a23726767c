/*
 * A location search screen: each edit of the search field is trimmed and sent to
 * SearchLocationViewModel, and each emitted result list replaces the adapter's contents. When the
 * screen is created, saved locations are loaded once, along with the device position if it can be
 * had within a second. The activity-wide map view model supplies the device location, which is
 * also forwarded to the adapter. Picking a result posts it as a fragment result and navigates
 * back.
 */
package dk.lanvenor.app.features.main.purchase.findticket.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.loadingFlow
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.hideKeyboard
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.showKeyboard
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.utilities.ServicesUtils
import dk.lanvenor.app.databinding.FragmentSearchLocationBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.nodes.nstack.kotlin.util.extensions.hide
import dk.nodes.nstack.kotlin.util.extensions.show
import dk.rejsekort.rejsebillet.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

@AndroidEntryPoint
class SearchLocationFragment : Hilt_SearchLocationFragment(R.layout.fragment_search_location) {

    companion object {}

    private val binding by viewBinding(FragmentSearchLocationBinding::bind)
    /**
     * Activity-scoped, so this instance and its myLocation stream are shared with other fragments
     * in the same activity.
     */
    internal val mapOperationViewModel by activityViewModels<MapOperationViewModel>()
    private val viewModel by viewModels<SearchLocationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {

            // If location services are off, null is passed at once. If they are on but myLocation
            // stays null for 1000 ms, withTimeoutOrNull returns null, so loadSavedLocations also
            // gets null.
            val currentLatLng = if (ServicesUtils.isLocationServiceEnabled(requireContext())) {
                withTimeoutOrNull(1000L) {
                    // This will cancel the coroutine in 1 secs.
                    mapOperationViewModel.myLocation.first { it != null }
                }
            } else {
                null
            }

            viewModel.loadSavedLocations(currentLatLng ) // we wait for the result for 1 second
        }

        setupFlows()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Focus and the keyboard come 500 ms after each resume, and are skipped if the
            // lifecycle scope is cancelled first.
            delay(500)
            binding.searchEt.requestFocus()
            showKeyboard(binding.searchEt)
        }
    }

    /**
     * Runs on every insets dispatch, keeping left and right padding but forcing top and bottom to
     * 0. The insets are returned as received, not consumed.
     */
    override fun applyInsets(v: View) {
        // Clear top and bottom padding
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    private fun bindEvents() {
        // Close
        binding.includeBackFab.backBtnFab.setOnClickListener {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            hideKeyboard()
            findNavController().safeNavigateUp()
        }

        // Search
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimming makes "  Main St " and "Main St" the same query; whitespace-only input
                // becomes an empty string.
                val searchString = s.toString().trim()
                viewModel.setSearch(searchString)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            searchResultsRv.layoutManager = LinearLayoutManager(context)
            // setupFlows casts the adapter to SearchResultAdapter, so it must stay that type.
            searchResultsRv.adapter = SearchResultAdapter().apply {
                setLocationListener(object : SearchResultAdapter.LocationListener {
                    override fun onLocationSelected(location: TransitLocation) {
                        // The receiver must listen for "SHARED_BUNDLE_TAG" and read
                        // "SHARED_POINT_TAG". bundleOf accepts the location only because it is
                        // Parcelable or Serializable.
                        setFragmentResult("SHARED_BUNDLE_TAG", bundleOf("SHARED_POINT_TAG" to location))
                        findNavController().safeNavigateUp()
                    }
                })
            }
        }
        bindEvents()
    }

    private fun setupFlows() {
        // Each emission replaces the whole list rather than merging, then scrolls to the top so a
        // new query's results start at the first item.
        collectFlow(viewModel.searchResults) { list ->
            with(binding.searchResultsRv.adapter as SearchResultAdapter) {
                currentSearchResults.clear()
                currentSearchResults.addAll(list)
                notifyDataSetChanged()
            }
            binding.searchResultsRv.scrollToPosition(0)
        }
        collectFlow(viewModel.loadingFlow) { isLoading ->
            if (isLoading) {
                binding.searchPb.show()
            } else {
                binding.searchPb.hide()
            }
        }

        // Null locations are skipped, so the adapter keeps the last non-null position it was
        // given.
        collectFlow(mapOperationViewModel.myLocation){ location ->
            location?.let {
                with(binding.searchResultsRv.adapter as SearchResultAdapter) {
                    setCurrentLocation(LatLong(latitude = it.latitude, longitude = it.longitude))
                }
            }
        }
    }
}
