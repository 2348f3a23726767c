/*
 * Shows a mixed list of Suggestion items in a RecyclerView: section headers, location results,
 * favourite journeys and spacers. getItemViewType maps each item's runtime class to a view type.
 * onCreateViewHolder inflates a layout for that type, and header and default rows share one layout
 * with a section toggled. onBindViewHolder casts the holder and the item back by the stored type
 * and fills the views. setCurrentLocation rebinds every row so distances follow the user's
 * position, and a tap on a location row goes to the registered LocationListener.
 */
package dk.lanvenor.app.features.main.purchase.findticket.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.SuggestionHeader
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.distanceTo
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import dk.rejsekort.rejsebillet.R
import kotlin.math.roundToInt
import timber.log.Timber

class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {
    /**
     * Public and mutable, and read by position in three methods; whoever changes it must notify
     * the adapter, since nothing here does.
     */
    val currentSearchResults: MutableList<Suggestion> = mutableListOf()
    /**
     * A null value means no known position, and every distance label is then hidden.
     */
    private var currentLocation: LatLong? = null
    private var locationListener: LocationListener? = null

    interface LocationListener {
        fun onLocationSelected(transitLocation: TransitLocation)
    }

    /**
     * Keeps the view type so binding can branch on it. Spacer rows use this base class and have
     * nothing bound.
     */
    open inner class ViewHolder(val root: View, val type: Int)
        : RecyclerView.ViewHolder(root)

    /**
     * Serves both header and default rows; which section is visible is fixed once, when the holder
     * is created.
     */
    inner class SingleViewHolder(root: View, type: Int)
        : ViewHolder(root, type) {
        val headerTv: TextView = root.findViewById(R.id.headerTv)
        val resultLl: ViewGroup = root.findViewById(R.id.resultLl)
        val locationIv: ImageView = root.findViewById(R.id.locationIv)
        val locationTv: TwoStyleTextView = root.findViewById(R.id.locationTv)
        val distanceTv: TextView = root.findViewById(R.id.distanceTv)
        val favBtn: CheckBox = root.findViewById(R.id.favStarCb)
    }

    inner class DualViewHolder(root: View, type: Int)
        : ViewHolder(root, type) {
        val srcTv: TwoStyleTextView = root.findViewById(R.id.locationTv)
        val destTv: TwoStyleTextView = root.findViewById(R.id.otherLocationTv)
        val favBtn: CheckBox = root.findViewById(R.id.favStarCb)
    }

    /**
     * Any item that is not a header, favourite or spacer becomes a default row, and
     * onBindViewHolder casts it to LocationSearchResult, so such items must be of that type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (true) {
            (currentSearchResults[position] is SuggestionHeader) -> {
                VIEWTYPE_HEADER
            }
            (currentSearchResults[position] is JourneyFavourite) -> {
                VIEWTYPE_FAVOURITE
            }
            (currentSearchResults[position] is Spacer) -> {
                VIEWTYPE_SPACER
            }
            else -> {
                VIEWTYPE_DEFAULT
            }
        }
    }

	fun setCurrentLocation(currentLocation: LatLong?) {
		// Skips a full rebind when the new value equals the stored one.
		if (this.currentLocation == currentLocation) return
		this.currentLocation = currentLocation
		notifyDataSetChanged()
	}

	fun setLocationListener(locationListener: LocationListener?) {
		this.locationListener = locationListener
	}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEWTYPE_HEADER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false)
                val holder = SingleViewHolder(v, viewType)
                holder.headerTv.visibility = View.VISIBLE
                holder.resultLl.visibility = View.GONE
                holder
            }
            VIEWTYPE_DEFAULT -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false)
                val holder = SingleViewHolder(v, viewType)
                holder.headerTv.visibility = View.GONE
                holder.resultLl.visibility = View.VISIBLE
                holder
            }
            VIEWTYPE_FAVOURITE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_favourite_journey, parent, false)
                DualViewHolder(v, viewType)
            }
            VIEWTYPE_SPACER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_spacer, parent, false)
                ViewHolder(v, viewType)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false)
                val holder = SingleViewHolder(v, viewType)
                holder.headerTv.visibility = View.GONE
                holder.resultLl.visibility = View.VISIBLE
                holder
            }
        }
    }

    override fun getItemCount(): Int {
        return currentSearchResults.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A spacer position matches no branch below and is left as inflated.
        val suggestion = currentSearchResults[position]
        when (holder.type) {
            VIEWTYPE_HEADER -> {
                (holder as SingleViewHolder).headerTv.text = (suggestion as SuggestionHeader).text
            }
            VIEWTYPE_DEFAULT -> {
                holder as SingleViewHolder
                val locSugg = suggestion as LocationSearchResult
                holder.locationTv.textLine1 = locSugg.title
                holder.locationTv.textLine2 = locSugg.subTitle
                // Made visible again because a recycled holder may still have it hidden from an
                // earlier my-location row.
                visible(holder.favBtn)
                // The first true flag decides; a result with both isMyLocation and isSuggestion
                // set gets the my-location icon, no star and a bold first line.
                when (true) {
                    locSugg.isMyLocation -> {
                        gone(holder.favBtn)
                        holder.locationIv.setImageResource(R.drawable.search_my_location_icon)
                        holder.locationTv.makeLine1Bolded()
                    }
                    locSugg.isMyLocationTeaser -> {
                        gone(holder.favBtn)
                        holder.locationIv.setImageResource(R.drawable.search_my_location_icon)
                        holder.locationTv.makeLine1Bolded()
                    }
                    locSugg.isSuggestion -> {
                        holder.locationIv.setImageResource(R.drawable.ic_recent)
                    }
                    else -> {
                        holder.locationIv.setImageResource(R.drawable.ic_search_location)
                    }
                }
                val transitLoc = locSugg.transitLocation
                if (transitLoc != null) {
					// The result is rounded to a whole number, and a missing current location
					// gives 0. A distance of 0.4 rounds to 0 and hides the label, while 12.6 shows
					// as "13" followed by the translated unit.
					val dist = currentLocation?.let { currentLocation ->
						distanceTo(LatLong(currentLocation.latitude, currentLocation.longitude), transitLoc.latLong).roundToInt()
					} ?: 0
                    if (dist > 0) {
                        holder.distanceTv.text = "$dist ${Translation.sourcedestpicker.distanceUnitLabel}"
                        visible(holder.distanceTv)
                    } else {
                        gone(holder.distanceTv)
                    }
                } else {
                    gone(holder.distanceTv)
                }
                // Tapping does nothing when the result has no transit location or no listener is
                // set.
                holder.root.setOnClickListener {
                    locSugg.transitLocation?.let { location -> locationListener?.onLocationSelected(location) }
                }
            }
            VIEWTYPE_FAVOURITE -> {
                holder as DualViewHolder
                val journey = suggestion as JourneyFavourite
                Timber.w("check ${journey.from}")
                // The first part of the split name goes on the first line and the second part on
                // the second line; the destination below is handled the same way.
                val source = StringUtil.splitLocationSearchName(journey.from.name)
                holder.srcTv.textLine1 = source.first
                holder.srcTv.textLine2 = source.second
                val dest = StringUtil.splitLocationSearchName(journey.to.name)
                holder.destTv.textLine1 = dest.first
                holder.destTv.textLine2 = dest.second
                // The listener is removed before isChecked is set, so a listener left on a
                // recycled holder does not fire during binding.
                holder.favBtn.setOnCheckedChangeListener(null)
                holder.favBtn.isChecked = journey.isFavourite
                holder.favBtn.setOnCheckedChangeListener { _, _ ->
                }
                holder.root.setOnClickListener {

                }
            }
        }
    }

    companion object {
        /**
         * These values only need to differ from each other; they link getItemViewType,
         * onCreateViewHolder and onBindViewHolder.
         */
        private const val VIEWTYPE_DEFAULT = 1
        private const val VIEWTYPE_HEADER = 0
        private const val VIEWTYPE_FAVOURITE = 2
        private const val VIEWTYPE_SPACER = 3
    }
}
