/*
 * Builds a read-only screen once in onCreate from the intent extra, keeping no view model and no
 * state after creation.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.widget.TextView
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.durationString
import dk.lanvenor.app.core.domain.model.getZoneLabel
import dk.lanvenor.app.core.domain.model.vehicleTypeName
import dk.lanvenor.app.databinding.ActivityRoutedetailCardBinding
import dk.lanvenor.app.features.BaseActivity
import dk.lanvenor.app.features.nstack.Translation

/**
 * Shows one commuter card route that CardRouteOptionsActivity hands over as the "journey" extra:
 * its zones, its departures a day and one row per waypoint.
 */
class CardRouteDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRoutedetailCardBinding.inflate(inflator)
        setContentView(binding.root)
        binding.cardRouteTb.title = Translation.routedetails.title
        // The toolbar's navigation button just closes this screen.
        binding.cardRouteTb.setNavigationOnClickListener { finish() }

        // A missing extra, or one of another type, makes the safe cast yield null, so the activity
        // finishes without filling anything in; return finish() compiles because finish returns
        // Unit.
        val result = intent.getSerializableExtra("journey") as? CardResult ?: return finish()
        binding.cardRouteHeadingTv.text = result.getZoneLabel()
        binding.cardRouteDepartureLabel.text = Translation.routeOptions.title
        // The frequency replaces the literal [count] token, so with a frequency of 6 a label
        // "[count] per day" becomes "6 per day".
        binding.cardRouteDepartureCountTv.text =
            Translation.routeOptions.frequencyLabel.replace("[count]", result.info.frequency.toString())
        // One TextView per waypoint is appended to cardRouteLl, in list order.
        result.waypoints.forEach { waypoint ->
            binding.cardRouteLl.addView(TextView(this).apply {
                // listOfNotNull drops missing parts: when a waypoint has no line, both the vehicle
                // type name and the line are left out, and only the name and duration are joined
                // with single spaces.
                text = listOfNotNull(waypoint.vehicleTypeName().takeIf { waypoint.line != null }, waypoint.line, waypoint.name, waypoint.durationString())
                    .joinToString(" ")
            })
        }
    }
}
