/*
 * Shows one ticket icon at a time: every child of rootFl is hidden, then the view picked by type
 * is made visible with a background chosen by whether the ticket is valid. Setting type, zones or
 * validity each calls updateDisplay. Nothing is drawn until the view is attached to a window, and
 * at that point the latest values are applied together. Only the zone icon shows a number, which
 * comes from zones.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType.*
import dk.lanvenor.app.databinding.ViewTicketIconBinding
import dk.nodes.nstack.kotlin.util.extensions.getChildren
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class TicketIconView : FrameLayout{
    /**
     * Inflated in the constructor and added to this FrameLayout; every icon lookup in
     * updateDisplay goes through it.
     */
    var binding : ViewTicketIconBinding
    var type : TicketType = TicketType.Zone
        set(value) {
            field = value
            updateDisplay()
        }
    /**
     * Only the Zone icon uses this count, showing it as text: a value of 3 shows "3".
     */
    var zones : Int = 2
        set(value) {
            field = value
            updateDisplay()
        }

    /**
     * Set only in onAttachedToWindow. Until then updateDisplay returns at once, so values set
     * while the view is being built are just stored.
     */
    private var hasInitialized = false
    /**
     * Starts false, so an icon drawn before setTicketValid is called gets the invalid background.
     */
    private var isTicketValid = false

    fun setTicketValid(value : Boolean) {
        isTicketValid = value
        updateDisplay()
    }

    /**
     * The type and zones set as calls, the form the ticket lists use.
     */
    @JvmName("setTypeOf")
    fun setType(value : TicketType) {
        // Assigns through the property so that its setter redraws the icon.
        type = value
    }

    @JvmName("setZonesOf")
    fun setZones(value : Int) {
        zones = value
    }

    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        binding = ViewTicketIconBinding.inflate(LayoutInflater.from(getContext()))
        addView(binding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The flag is raised before the redraw so that updateDisplay runs for real here and shows
        // whatever type, zones and validity were set before attach.
        hasInitialized = true
        updateDisplay()
    }

    /**
     * Returns validBG when the ticket is valid and invalidBG otherwise; each branch below passes
     * its own pair of drawables.
     */
    private fun getBackground(validBG: Int, invalidBG: Int): Int {
        return when {
            isTicketValid -> validBG
            else -> invalidBG
        }
    }

    private fun updateDisplay() {
        if (!hasInitialized)
            return

        //hide all first
        binding.rootFl.getChildren().forEach { it.visibility = View.GONE }

        when(type) {
            Zone -> {
                // For example, type Zone with zones 3 on a valid ticket shows "3" on the valid
                // normal background.
                binding.iconZoneTicket.apply {
                    visibility = View.VISIBLE
                    text = zones.toString()
                    setBackgroundResource(getBackground(R.drawable.normal_ticket_icon_background_valid, R.drawable.normal_ticket_icon_background_invalid))
                }
            }
            YouthCard -> {
                binding.iconYouth.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.youth_ticket_icon_background_valid, R.drawable.youth_ticket_icon_background_invalid))
                }
            }
            // Uses the same iconYouth view as YouthCard and differs only in its background pair.
            InternshipCard -> {
                binding.iconYouth.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.praktik_card_icon_background_valid, R.drawable.praktik_card_icon_background_invalid))
                }
            }
            // All five city pass types share one icon and the normal background pair.
            CityPass, CityPassPlus, CityPassExtra, CityPassWest, CityPassSouth -> {
                binding.iconCitypass.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.normal_ticket_icon_background_valid, R.drawable.normal_ticket_icon_background_invalid))
                }
            }
            Relation, CompanyCard, BusinessCard -> {
                binding.iconRelationTicket.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.normal_ticket_icon_background_valid, R.drawable.normal_ticket_icon_background_invalid))
                }
            }
            Commuter -> {
                binding.iconCommuter.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.commuter_ticket_icon_background_valid, R.drawable.commuter_ticket_icon_background_invalid))
                }
            }
            Commuter20 -> {
                binding.iconCommuter20.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.commuter20_ticket_icon_background_valid, R.drawable.commuter20_ticket_icon_background_invalid))
                }
            }
            Bicycle -> {
                binding.iconBicycleAddon.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.normal_ticket_icon_background_valid, R.drawable.normal_ticket_icon_background_invalid))
                }
            }
            AddonZone -> {
                binding.iconZoneAddon.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.normal_ticket_icon_background_valid, R.drawable.normal_ticket_icon_background_invalid))
                }
            }
            AddonREFirst, AddonICFirst -> {
                binding.iconDSB1Addon.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.normal_ticket_icon_background_valid, R.drawable.normal_ticket_icon_background_invalid))
                }
            }
            Event, SpecialTicket -> {
                binding.iconEvent.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(getBackground(R.drawable.normal_ticket_icon_background_valid, R.drawable.normal_ticket_icon_background_invalid))
                }
            }
            // None leaves every child of rootFl hidden, so the view shows no icon.
            TicketType.None -> {}
        }
    }
}
