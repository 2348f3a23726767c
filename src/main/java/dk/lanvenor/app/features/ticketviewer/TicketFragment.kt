/*
 * Shows one ticket per page: onViewCreated picks the ticket by its argument index from the
 * activity-scoped TicketViewModel, marks it read, then each setup method fills static views and
 * starts work in a view model whose flows it collects. Codes and the profile picture come from a
 * per-page TicketInspectionViewModel, the full journey from a per-page JourneyDetailViewModel, and
 * the traffic updates switch goes through SharedTicketInspectionViewModel, which every page of the
 * activity shares, so its states are filtered by order id.
 */
package dk.lanvenor.app.features.ticketviewer

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getPassengerLabel
import dk.lanvenor.app.core.domain.model.getTicketName
import dk.lanvenor.app.core.domain.model.getValidityText
import dk.lanvenor.app.core.domain.model.vehicleTypeName
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentTicketBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

/**
 * One page of TicketActivity: the ticket at position "ticketid" of the display tickets, with its
 * inspection code, details, journey and traffic updates switch.
 */
@AndroidEntryPoint
class TicketFragment : Hilt_TicketFragment(R.layout.fragment_ticket) {

    /**
     * Set by the base class's inject() when the fragment attaches, so they are ready before
     * onViewCreated reads them.
     */
    @Inject lateinit var prefManager: SharedPrefsRepository
    @Inject lateinit var zoneMap: ZoneMap
    @Inject lateinit var serverData: ServerDataRepository
    @Inject lateinit var customerManager: CustomerManager

    private val binding by viewBinding(FragmentTicketBinding::bind)
    /**
     * Activity-scoped: every page of the hosting activity gets the same instance, while the two
     * from viewModels() below are one per page.
     */
    private val ticketViewModel: TicketViewModel by activityViewModels()
    private val sharedViewModel: SharedTicketInspectionViewModel by activityViewModels()
    private val inspectionViewModel: TicketInspectionViewModel by viewModels()
    private val journeyDetailViewModel: JourneyDetailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when the key is absent, and an index outside the list yields null, so the
        // page returns early: nothing is marked read and the views keep their layout state.
        val ticket = ticketViewModel.getDisplayTickets()
            .getOrNull(requireArguments().getInt("ticketid")) ?: return
        ticketViewModel.markAsRead(ticket.id)
        binding.ticketBtnClose.setOnClickListener { requireActivity().onBackPressed() }
        setupDetails(ticket)
        setupCodes(ticket)
        setupProfilePicture(ticket)
        setupJourney(ticket)
        setupTrafficUpdates(ticket)
    }

    private fun setupDetails(ticket: Ticket) = with(binding) {
        val customer = customerManager.customer
        ticketStatusTopTV.text = ticket.getValidityText(ticket.getValidityType())
        topProductType.setTextLine1(Translation.ticketdetailticketinfo.topProductTypeLabel)
        topProductType.setTextLine2(ticket.getTicketName())
        topPassengerTV.setTextLine1(Translation.ticketdetailticketinfo.topPassengerLabel)
        topPassengerTV.setTextLine2(ticket.getPassengerLabel())
        startDateTopTv.setTextLine1(Translation.ticketdetailticketinfo.topStartDateLabel)
        startDateTopTv.setTextLine2(ticket.validFrom.dayMonthYearFormat())
        endDateTv.setTextLine1(Translation.ticketdetailticketinfo.topEndDateLabel)
        endDateTv.setTextLine2(ticket.validTo.dayMonthYearFormat())
        topNoOfZonesTv.setTextLine1(Translation.ticketdetailticketinfo.topNoOfZonesLabel)
        // A zoneCount of 3 shows "3"; with no journey or a null count the line is empty.
        topNoOfZonesTv.setTextLine2("${ticket.journey?.zoneCount ?: ""}")
        ticketTicketIdTv.setTextLine1(Translation.ticketdetailticketinfo.ticketIdLabel)
        ticketTicketIdTv.setTextLine2(ticket.ticketNumber)
        ticketUserNameTv.setTextLine1(Translation.ticketdetailticketinfo.userNameLabel)
        // Null names are dropped before joining, so a first name alone has no trailing space, and
        // two nulls give an empty string that hides the row below.
        ticketUserNameTv.setTextLine2(listOfNotNull(customer.firstName, customer.lastName).joinToString(" "))
        ticketUserNameTv.isVisible = ticketUserNameTv.textLine2.isNotBlank()
        ticketPhoneTv.setTextLine1(Translation.ticketdetailticketinfo.telephoneNumberLabel)
        ticketPhoneTv.setTextLine2("${customer.countryCode} ${customer.phone}")
        ticketZonesLabelTV.setTextLine1(Translation.ticketdetailticketinfo.validZones)
        // Emptied first so the container holds only this ticket's zones, one inflated view per
        // zone.
        ticketZones.removeAllViews()
        ticket.journey?.validZonesPTO?.forEach { zone ->
            val zoneView = LayoutInflater.from(requireContext()).inflate(R.layout.view_zone_tv, null)
            zoneView.findViewById<TextView>(R.id.zTv).text = zone
            ticketZones.addView(zoneView)
        }
        ticketFooterTv.text = Translation.ticketdetailticketinfo.ticketInfoFooterLabel
    }

    /**
     * The Aztec code when the ticket carries one (a DSB ticket carries it as a picture), and the
     * ticket's barcodes.
     */
    private fun setupCodes(ticket: Ticket) {
        // Both code images are sized in mdp units; base64Aztec is used when present, and only when
        // it is null is aztecPicture used, with isDSB then true.
        val size = 250.mdp
        (ticket.base64Aztec ?: ticket.aztecPicture)?.let { aztec ->
            inspectionViewModel.displayQRCode(aztec, isDSB = ticket.base64Aztec == null, size = size)
        }
        // A null or empty barcode list starts no barcode work.
        ticket.barcodes?.takeIf { it.isNotEmpty() }?.let { barcodes ->
            inspectionViewModel.displaySpecialTicketBarcodes(barcodes, 300.mdp, 80.mdp)
        }
        binding.barcodesRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The image view follows the latest emitted code and stays hidden while it is null.
        collectFlow(inspectionViewModel.ticketInspectionCode) { code ->
            binding.ticketQRIv.isVisible = code != null
            code?.let { binding.ticketQRIv.setImageBitmap(it) }
        }
        collectFlow(inspectionViewModel.specialTicketBarCodeLoading) {
            binding.specialTicketBarcodeProgressBar.isVisible = it
        }
        // Every emission builds a new adapter; a null list gives an empty one, which clears the
        // row.
        collectFlow(inspectionViewModel.specialTicketBarcodes) { barcodes ->
            binding.barcodesRecyclerView.adapter = HorizontalBarcodesAdapter(
                barcodes.orEmpty().map { HorizontalBarcodesAdapter.BarcodeData(it.bitmap, it.barcodeNumber) }
            )
        }
    }

    /**
     * A picture sent as bytes opens full screen in TicketProfileImageActivity; one given as a URL
     * opens in a PictureDialog.
     */
    private fun setupProfilePicture(ticket: Ticket) {
        inspectionViewModel.displayProfilePicture(ticket)
        collectFlow(inspectionViewModel.profilePictureData) { picture ->
            binding.cardProfilePictureTop.isVisible = picture != null
            // Hides the card and ends handling for this emission only; later emissions are still
            // collected.
            picture ?: return@collectFlow
            binding.cardProfilePictureTop.contentDescription = picture.contentDescription
            // The listener captures this emission's picture, so each new picture replaces the tap
            // action.
            binding.cardProfilePictureTop.setOnClickListener {
                val png = picture.pngPicture
                // Bytes take precedence over the URL; they travel as Base64 text, which is a third
                // larger, e.g. 3000 bytes become 4000 characters plus the line breaks
                // Base64.DEFAULT inserts.
                if (png != null) {
                    startActivity(
                        Intent(requireContext(), TicketProfileImageActivity::class.java)
                            .putExtra(TicketProfileImageActivity.PROFILE_BASE64_IMAGE, Base64.encodeToString(png, Base64.DEFAULT))
                    )
                } else {
                    // With neither bytes nor a URL, tapping the card does nothing.
                    picture.url?.let { PictureDialog(requireContext()).imageData(it).show() }
                }
            }
        }
    }

    /**
     * The full journey is loaded on demand and listed stop by stop.
     */
    private fun setupJourney(ticket: Ticket) {
        val orderId = ticket.orderId
        // The row appears only with both a journey and an order id, since the load below needs the
        // id.
        binding.showFullJourneyLl.isVisible = ticket.journey != null && orderId != null
        binding.showFullJourneyBtn.text = Translation.routedetails.title
        binding.showFullJourneyBtn.setOnClickListener {
            orderId?.let { journeyDetailViewModel.loadJourneyDetail(it) }
        }
        collectFlow(journeyDetailViewModel.journeyDetailsFlow) { details ->
            binding.routeDetailsLl.removeAllViews()
            details.waypoints.forEach { waypoint ->
                binding.routeDetailsLl.addView(TextView(requireContext()).apply {
                    // The vehicle type is kept only when a line is set: type "Bus", line "5A" and
                    // name "Central" give "Bus 5A Central"; with a null line both drop out and
                    // only the name remains; blank parts are filtered.
                    text = listOfNotNull(waypoint.vehicleTypeName().takeIf { waypoint.line != null }, waypoint.line, waypoint.name)
                        .filter { it.isNotBlank() }.joinToString(" ")
                })
            }
            binding.routeDetailsLl.isVisible = true
        }
        collectFlow(journeyDetailViewModel.journeyError) { showErrorDialog(it) }
    }

    private fun setupTrafficUpdates(ticket: Ticket) {
        // Without an order id the switch keeps its layout state and gets no listener, since every
        // server change is keyed by that id.
        val orderId = ticket.orderId ?: return
        binding.trafficUpdatesTitleTv.text = Translation.permissions.trafficUpdatesTitle
        // A cached choice for this order takes precedence; otherwise the ticket's flag decides,
        // with null counting as off.
        binding.trafficUpdatesSwitch.isChecked =
            sharedViewModel.getTrafficUpdateFromCache(orderId) ?: (ticket.trafficUpdates == true)
        // Registered after the initial isChecked, so setting it from cache or ticket sends nothing
        // to the server.
        binding.trafficUpdatesSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedViewModel.changeTrafficPreferencesWithServer(isChecked, orderId)
        }
        collectFlow(sharedViewModel.trafficUpdateCheckFlow) { state ->
            if (state.orderId != orderId) return@collectFlow
            state.isEnabled?.let { binding.trafficUpdatesSwitch.isEnabled = it }
            state.isChecked?.let { binding.trafficUpdatesSwitch.isChecked = it }
        }
    }
}
