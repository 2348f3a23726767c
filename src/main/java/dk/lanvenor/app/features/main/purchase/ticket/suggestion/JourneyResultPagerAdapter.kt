/*
 * Shows one journey result per pager page: departure and arrival times, a price label, a duration,
 * changes and zones summary, a Compose drawing of the route line, and buttons chosen by whether
 * the journey can be bought. Each bind reads the constructor's results, passenger type and order
 * type. All route lines are scaled against the longest total duration among the results. Waypoint
 * type strings become RelationalTransportType values to build line segments and count changes.
 * Button clicks send the result, its route info or a price flag back through the three callbacks.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.domain.model.JourneyInfoForResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.WaypointItem
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getZoneLabel
import dk.lanvenor.app.core.domain.model.includesIC
import dk.lanvenor.app.core.domain.model.includesRegional
import dk.lanvenor.app.databinding.ViewholderJourneyResultBinding
import dk.lanvenor.app.features.main.purchase.ticket.TimeUntilDestinationStringGenerator
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.components.ComposeJourneyDetailsMainView
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

/**
 * The results list is read on every bind. A null customerType means prices are shown for adults.
 */
class JourneyResultPagerAdapter(
        private val results: List<JourneyResult>,
        private val customerType: PassengerType?,
        private val orderType: OrderType,
        private val onUnAvailableButtonClick: (Boolean?) -> Unit,
        private val onSelectRouteClick: (JourneyResult) -> Unit,
        private val onRouteDetailsClick: (JourneyInfoForResult) -> Unit,
) : RecyclerView.Adapter<JourneyResultPagerAdapter.JourneyViewHolder>() {

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: JourneyViewHolder, position: Int) {
        val result = results[position]
        holder.vhBinding.run {
            val (departureTime: String?, arrivalTime: String?) = result.journeyInfo.run {
                departure?.toHhMm() to arrival?.toHhMm()
            }
            departureTimeTv.text = departureTime
            departureTimeTv.contentDescription = "${Translation.accessibility.departureTimeLabel} $departureTime"
            arrivalTimeTv.text = arrivalTime
            arrivalTimeTv.contentDescription = "${Translation.accessibility.arrivalTimeLabel} $arrivalTime"
            routePriceTsTv.apply {
                val prices = result.journeyInfo.prices
                // Seniors pay the adult price in the east region
                val passengerType = (customerType ?: PassengerType.ADULT).let {
                    if (it == PassengerType.SENIOR && result.journeyInfo.faresetRule.regionType == Region.EAST) PassengerType.ADULT else it
                }
                // Tickets use the plain price for the chosen passenger type. DSB_ONE uses the DSB
                // price, or the IC price when the DSB price is 0. Other order types use the single
                // price. Missing prices give 0, which is shown as the no-price title.
                val price = when (orderType) {
                    OrderType.TICKET -> prices?.getPlainPrice(passengerType) ?: 0
                    OrderType.DSB_ONE -> prices?.let {
                        prices.DSBPrice.takeIf { it != 0 } ?: prices.ICPrice
                    } ?: 0
                    else -> result.journeyInfo.singlePrice
                }
                text = if (price != 0) "${passengerType.mapToLabel()} ${getPriceString(price)}"
                else Translation.cardsuggestionpicker.noPriceTitle
            }

            // If the generator throws IllegalArgumentException for a duration, a dash is shown and
            // the bind does not fail.
            val duration: String = try {
                TimeUntilDestinationStringGenerator.createString(result.journeyInfo.duration)
            } catch (e: IllegalArgumentException) {
                "-"
            }
            val nrOfChanges = "${countShifts(result.waypoints)} ${Translation.ticketsuggestionpicker.changes}"
            val zones: String = result.getZoneLabel()
            val timeDetails: String = "${duration} | $nrOfChanges | $zones"

            routeDetailsTv.run {
                text = timeDetails
            }
            // Not purchasable means the fareset rule forbids purchase or there are no prices. This
            // flag is passed to the line drawing and decides which buttons are shown.
            val isUnPurchasable: Boolean = !(result.journeyInfo.faresetRule.canBePurchased && result.journeyInfo.prices != null)
            // The longest duration is the maximum over all results, so every page shares one
            // scale. For example, totals of 1800 and 3600 seconds give 3600 on both pages. The
            // fold gives null only for an empty list, which falls back to 1.
            travelLineCompose.apply {
                setLineContent(
                        segments = configureSegments(result.waypoints, root.context.resources),
                        totalDurationInSec = calculateTotalDuration(result.waypoints),
                        longestDurationInSec = results.fold(null as Int?) { pivot, it ->
                            calculateTotalDuration(it.waypoints).let { current: Int ->
                                if (pivot == null || pivot < current) current else pivot
                            }
                        } ?: 1,
                        isNotPurchasable = isUnPurchasable
                )
            }
            if (isUnPurchasable) {
                routeDetailBtn.gone()
                selectRouteBtn.gone()
                unavailableBtn.visible()
            } else {
                routeDetailBtn.visible()
                selectRouteBtn.visible()
                unavailableBtn.gone()
            }
            // Listeners are set again on every bind so that a recycled holder never keeps an
            // earlier result. The unavailable callback receives true when prices exist.
            unavailableBtn.setOnClickListener {
                onUnAvailableButtonClick.invoke(
                        result.journeyInfo.prices != null
                )
            }
            selectRouteBtn.setOnClickListener {
                onSelectRouteClick.invoke(result)
            }
            routeDetailBtn.setOnClickListener {
                onRouteDetailsClick.invoke(JourneyInfoForResult.from(result))
            }
            // This runs after the general setup and overrides it. For DSB_ONE, a journey with
            // neither regional nor IC legs shows only the unavailable button, whose callback then
            // receives null. It also gets the DSB1 warning and the no-price title.
            if (orderType == OrderType.DSB_ONE) {
                val isRegional: Boolean = result.includesRegional()
                val isIC: Boolean = result.includesIC()
                if (!isRegional && !isIC) {
                    routePriceTsTv.visible()
                    selectRouteBtn.gone()
                    routeDetailBtn.gone()
                    unavailableBtn.visible()
                    unavailableBtn.setOnClickListener { onUnAvailableButtonClick.invoke(null) }
                    routePriceTsTv.text = Translation.ticketsuggestionpicker.noPriceTitle
                    unavailableBtn.text = Translation.ticketsuggestionpicker.warningDSB1Reg
                }
            }
        }
    }

    /**
     * The view is inflated without attaching, because RecyclerView adds the item view to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyViewHolder {
        return JourneyViewHolder(
                vhBinding = ViewholderJourneyResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private fun ComposeView.setLineContent(
            segments: List<WaypointItem>,
            totalDurationInSec: Int,
            longestDurationInSec: Int,
            isNotPurchasable: Boolean,
    ) {
        setContent {
            AppTheme {
                ComposeJourneyDetailsMainView(
                        segments,
                        totalDurationInSec,
                        longestDurationInSec,
                        isNotPurchasable
                )
            }
        }
    }

    /**
     * Adds up every entry's duration, waypoint markers included. For example, "00:10:00" and
     * "00:05:30" give 930 seconds.
     */
    private fun calculateTotalDuration(list: List<Waypoint>): Int = list.fold(0) { total: Int, waypoint: Waypoint -> total + waypoint.duration.durationInSeconds() }

    /**
     * Drops waypoint markers. Each leg's colour comes from its hex lineColor with "#" prefixed, or
     * else from the type's colour resource. The label splits the line name on spaces: a single
     * part is kept, types whose name is not important keep only the last part ("Bus 5A" gives
     * "5A"), and REG, LYN and IC keep the whole name. Any exception, such as an unparsable colour,
     * is logged and that leg is left out.
     */
    private fun configureSegments(waypoints: List<Waypoint>, resources: Resources): List<WaypointItem> = waypoints
            .filter { RelationalTransportType.fromString(it.type) != RelationalTransportType.WAYPOINT }
            .mapNotNull { waypoint: Waypoint ->
                try {
                    val type = RelationalTransportType.fromString(waypoint.type)
                    WaypointItem(
                            waypoint.duration,
                            type,
                            waypoint.lineColor?.let { Color.parseColor("#$it") }
                                    ?: resources.getColor(type.getColor(waypoint.line), null),
                            type.getIconResId(waypoint.line),
                            waypoint.line?.split(" ")?.let { parts: List<String> ->
                                when {
                                    parts.isNotEmpty().not() -> ""
                                    parts.size == 1 -> parts.first()
                                    type.isNameImportant()
                                            .not() -> parts.last()
                                    else -> parts.joinToString(" ")
                                }
                            } ?: ""
                    )
                } catch (e: Throwable) {
                    Timber.w("On mapping segments, error: ${e.message}")
                    null
                }
            }

    /**
     * Counts legs that are neither waypoint markers nor walks, subtracts one, and floors the
     * result at 0. For example, BUS, WALK, S has two riding legs and so 1 change, and a walk-only
     * journey gives 0.
     */
    private fun countShifts(list: List<Waypoint>): Int {
        val validWaypointTypes: List<RelationalTransportType> = list
                .filterNot { RelationalTransportType.fromString(it.type) == RelationalTransportType.WAYPOINT }
                .map { RelationalTransportType.fromString(it.type) }
        val totalShifts: Int = validWaypointTypes.count { it != RelationalTransportType.WALK } - 1
        return if (totalShifts > 0) totalShifts else 0
    }

    /** Converts an "hh:mm:ss" duration into seconds; parts that are not whole numbers count as 0,
     * and any string without exactly three parts gives 1. */
    private fun String.durationInSeconds(): Int {
        val durationComponents: List<Int> = split(":").map { it.toIntOrNull() ?: 0 }
        return if (durationComponents.size == 3) {
            ((durationComponents[0] * 3600) + durationComponents[1] * 60 + durationComponents[2])
        } else 1
    }

    inner class JourneyViewHolder(val vhBinding: ViewholderJourneyResultBinding) : RecyclerView.ViewHolder(vhBinding.root)
}
