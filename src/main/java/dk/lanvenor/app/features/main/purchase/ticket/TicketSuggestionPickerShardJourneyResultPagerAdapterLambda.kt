/*
 * Carries the ticket flow forward once a route is chosen. It records the route step with the
 * picker's tracking manager, builds a config fragment whose VALID_FROM argument is the picker's
 * departure time, and prepares a transaction that puts that fragment into the source/destination
 * holder on the back stack under config. For relation journeys where the start or the end lies
 * outside the journey's zones, the transaction is committed from the different-zones warning's
 * continue callback; in every other case it is committed at once.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.isRelation
import java.io.Serializable

private class TicketSuggestionPickerShardJourneyResultPagerAdapterLambda(
    private val picker: TicketSuggestionPickerShard,
    private val result: JourneyResult,
    private val isStartzoneInside: Boolean,
    private val isEndZoneInside: Boolean,
    private val adapter: TicketSuggestionPickerShard.JourneyResultPagerAdapter
) : () -> Unit {
    override fun invoke() {
        picker.trackingManager.trackTicketPurchase(
            TicketPurchaseEvent(
                Step.Route
            )
        )
        val configShard = TicketConfigShard().apply {
            arguments = Bundle().apply {
                // Null when no departure was chosen, so the config fragment then gets a null
                // VALID_FROM.
                putSerializable(
                    "VALID_FROM",
                    picker.fromTime as Serializable?
                )
            }
        }
        // The transaction is built before the zone check but committed in exactly one of the
        // branches below.
        val transaction = picker.requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.pull_up_from_bottom,
                R.anim.fade_out,
                R.anim.pull_up_from_bottom,
                R.anim.fade_out
            )
            .replace(R.id.srcDstShardHolderFl, configShard)
            .addToBackStack("config")
        // A relation journey reaching outside the zones is only committed after the warning
        if (result.journeyInfo.isRelation) {
            if (!isStartzoneInside || !isEndZoneInside) {
                adapter.showDifferentZonesWarning {
                    transaction.commit()
                }
            } else {
                transaction.commit()
            }
        } else {
            transaction.commit()
        }
    }
}
