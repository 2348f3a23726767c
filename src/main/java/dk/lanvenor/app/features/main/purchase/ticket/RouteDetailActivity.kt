/*
 * onCreate sets the fixed labels, then reads two optional extras and fills the heading, the two
 * times and the waypoint rows from whichever is present. The journey extra wins when both are set;
 * with neither the activity finishes. Each waypoint becomes a plain TextView appended to routeLl.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.core.domain.model.JourneyInfoForResult
import dk.lanvenor.app.core.domain.model.OrderJourneyDetails
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.durationString
import dk.lanvenor.app.core.domain.model.vehicleTypeName
import dk.lanvenor.app.databinding.ActivityRoutedetailBinding
import dk.lanvenor.app.features.nstack.Translation

/**
 * Shows one journey's route: where it goes from and to, when it leaves and arrives, and one row per
 * waypoint. The suggestion list hands over the "journey" argument, a bought ticket its "waypoints".
 */
@AndroidEntryPoint
class RouteDetailActivity : Hilt_RouteDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRoutedetailBinding.inflate(inflator)
        setContentView(binding.root)
        binding.routeTb.title = Translation.routedetails.title
        binding.routeTb.setNavigationOnClickListener { finish() }
        binding.routeDepartureLabel.text = Translation.scrollablepicker.departureLabel
        binding.routeArrivalLabelTv.text = Translation.scrollablepicker.arrivalLabel

        // as? gives null for a missing extra or one of another type, so either case falls through
        // to the next branch.
        val journey = intent.getSerializableExtra("journey") as? JourneyInfoForResult
        val details = intent.getSerializableExtra("waypoints") as? OrderJourneyDetails
        val waypoints: List<Waypoint> = when {
            journey != null -> {
                binding.routeHeadingTv.text = "${journey.searchStart.orEmpty()} - ${journey.searchEnd.orEmpty()}"
                binding.routeDepartureTv.text = journey.departure?.toHhMm().orEmpty()
                binding.routeArrivalTv.text = journey.arrival?.toHhMm().orEmpty()
                // Only elements that are Waypoint instances are kept; others, and nulls, are
                // dropped.
                journey.waypoints.filterIsInstance<Waypoint>()
            }
            details != null -> {
                binding.routeHeadingTv.text = "${details.start.orEmpty()} - ${details.end.orEmpty()}"
                binding.routeDepartureTv.text = details.getDeparture()?.toLocalTime()?.toString().orEmpty()
                binding.routeArrivalTv.text = details.getArrival()?.toLocalTime()?.toString().orEmpty()
                details.waypoints
            }
            else -> return finish()
        }
        waypoints.forEach { waypoint ->
            binding.routeLl.addView(TextView(this).apply {
                // The vehicle type name is kept only when the line is set; nulls and blank parts
                // are dropped and the rest joined by spaces, so type A, line B, name C and
                // duration D give "A B C D", and a null line gives "C D".
                text = listOfNotNull(waypoint.vehicleTypeName().takeIf { waypoint.line != null }, waypoint.line, waypoint.name, waypoint.durationString())
                    .filter { it.isNotBlank() }.joinToString(" ")
            })
        }
    }
}
