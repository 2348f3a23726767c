/*
 * Shows route suggestions between the view model's source and destination locations and lets the
 * user pick departure or arrival time before choosing a journey to buy. Flow collectors are
 * registered in onCreate and drive the UI. They switch between a progress overlay, an error panel
 * and the route list, whose adapter shares the fragment's journeyList and is refreshed in place.
 * The chosen time is kept in fromTime or toTime, never both, and mirrored into the view model so a
 * recreated view can restore it. Each time change starts a new route search. Navigation events
 * from the view model may pass through warning dialogs before moving to ticket or zone
 * configuration screens.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.databinding.FragmentTicketSuggestionPickerBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber
import java.time.OffsetDateTime
import javax.inject.Inject

@AndroidEntryPoint
class TicketSuggestionPickerFragment :
    Hilt_TicketSuggestionPickerFragment(R.layout.fragment_ticket_suggestion_picker) {

    /**
     * Keeps the existing horizontal padding, removes top padding and pads the bottom by the system
     * bar height, so the last route stays above the navigation bar. The insets are returned
     * unchanged rather than consumed.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = view.paddingLeft,
                top = 0,
                right = view.paddingRight,
                bottom = systemBars.bottom,
            )
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * Shared by reference with the adapter built in setupRecyclerView. Results must be written
     * into this same list with clear and addAll; assigning a new list would leave the adapter
     * showing stale data.
     */
    private var journeyList = mutableListOf<JourneyResult>()
    /**
     * Null until setupRecyclerView runs, so the results collector's notify call does nothing
     * before the view exists.
     */
    private var adapter: JourneyResultPagerAdapter? = null

    private val viewModel: TicketSuggestionPickerViewModel by viewModels()
    private val binding: FragmentTicketSuggestionPickerBinding by viewBinding(FragmentTicketSuggestionPickerBinding::bind)

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Departure and arrival times exclude each other: handleTimeChange sets one and clears the
     * other, and null in both means "now".
     */
    private var fromTime: OffsetDateTime? = null
    private var toTime: OffsetDateTime? = null

    @Inject
    lateinit var serverData: ServerDataRepository

    /**
     * Collectors are registered here, once per fragment instance, instead of once per view
     * creation. That way, coming back to this screen does not add a second set of collectors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    /**
     * Step order matters: the departure block and header must be filled from the view model before
     * the adapter is built and the click listeners can open the time picker.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDepartureBlock()
        setupUI()
        setupRecyclerView()
        setupListeners()

        // Only search when no first result is known yet
        if (viewModel.faresetForFirst == null) {
            // Posted rather than called directly, because startRouteSearch returns early while the
            // fragment is not yet visible, and the view is not attached during onViewCreated. If a
            // first result is already known, the previous search results are reused.
            mainHandler.post { startRouteSearch() }
        }

        // Receives the time picker's result. A missing date or flag only logs and leaves the
        // current time and results untouched.
        setFragmentResultListener("ScrollableDateTimePickerDialog_BUNDLE_TAG") { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and newer, the typed getSerializable overload is used; older versions
                // fall back to the untyped call plus a safe cast.
                bundle.getSerializable("SHARED_DATE_TAG", OffsetDateTime::class.java)
            } else {
                bundle.getSerializable("SHARED_DATE_TAG") as? OffsetDateTime
            }

            val isDeparture = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The boxed Boolean class is needed because the bundle holds the value as a
                // java.lang.Boolean object; the primitive class would not match.
                bundle.getSerializable(
                    "SHARED_IS_DEPARTURE_TAG", Boolean::class.javaObjectType,
                )
            } else {
                bundle.getSerializable("SHARED_IS_DEPARTURE_TAG") as? Boolean
            }

            if (result == null || isDeparture == null) {
                Timber.d("No data from ScrollableDateTimePickerDialog")
            } else {
                handleTimeChange(result, isDeparture)
            }
        }
    }

    /**
     * Stores the picked time as departure or arrival, clearing the other, and mirrors both into
     * the view model. It then updates the two labels and re-runs the search. For example, picking
     * arrival at 14:30 sets toTime, nulls fromTime, and shows the arrival label with that date and
     * "14:30".
     */
    private fun handleTimeChange(
        timeResult: OffsetDateTime,
        isDeparture: Boolean,
    ) {
        val dateTimeString: String

        if (isDeparture) {
            fromTime = timeResult
            toTime = null

            dateTimeString =
                Translation.scrollablepicker.departureLabel + " " + timeResult.dayMonthYearShortFormat()
        } else {
            toTime = timeResult
            fromTime = null

            dateTimeString =
                Translation.scrollablepicker.arrivalLabel + " " + timeResult.dayMonthYearShortFormat()
        }

        viewModel.fromTime = fromTime
        viewModel.toTime = toTime

        binding.departureDate.text = dateTimeString
        binding.departureTimeSelect.text = timeResult.toHhMm()

        startRouteSearch()
    }

    /**
     * Restores the time block from the view model. With no picked time, it shows the "now" text
     * with the current clock time and the departure label with today's date. The arrival label is
     * used only when toTime alone is set.
     */
    private fun initDepartureBlock() {
        fromTime = viewModel.fromTime
        toTime = viewModel.toTime

        val now = AppTime.nowOffsetDateTimeJava()
        val pickedTime = fromTime ?: toTime
        binding.departureTimeSelect.text =
            pickedTime?.toHhMm() ?: Translation.defaultSection.now + " (${now.toHhMm()})"

        val date = pickedTime?.dayMonthYearShortFormat() ?: now.dayMonthYearShortFormat()
        val label = if (fromTime == null && toTime != null) {
            Translation.scrollablepicker.arrivalLabel
        } else {
            Translation.scrollablepicker.departureLabel
        }
        binding.departureDate.text = label + " " + date
    }

    /**
     * The picker opens only when the first result's fare set allows presale; with no first result
     * yet, the disallowed dialog is shown instead.
     */
    private fun openTimePicker() {
        // check if presale is allowed
        if (viewModel.faresetForFirst?.allowPresale() == true) {
            binding.routesRv.elevation = 1f
            // Whether the picker starts in departure or arrival mode is read back from the label
            // text that handleTimeChange or initDepartureBlock wrote.
            val isFrom =
                binding.departureDate.text.contains(Translation.scrollablepicker.departureLabel)

            // The presale period limits how far ahead the picker allows choosing, falling back to
            // 60 if no value is available.
            val maxPresaleMinutes = viewModel.faresetForFirst?.cPresalePeriod ?: 60

            findNavController().safeNavigate(
                TicketSuggestionPickerFragmentDirections.actionShowScrollableDateTimePicker(
                    maxPresaleMinutes,
                    false,
                    fromTime ?: toTime ?: AppTime.nowOffsetDateTimeJava(),
                    isFrom
                )
            )
        } else {
            // Show dialog
            context?.let { ctx ->
                Dialogger.showTimePickerDisallowedDialog(ctx)
            }
        }
    }

    /**
     * Each collector writes to binding, so the events they handle are expected while the view
     * exists.
     */
    private fun setupFlows() {
        collectFlow(
            flow = viewModel.showFutureJourneyWarningEvent,
            body = ::showFutureJourneyWarning,
        )

        collectFlow(
            flow = viewModel.showValidityTimeSelectionDialogEvent,
            body = ::showValidityTimeSelectionDialog
        )

        collectFlow(flow = viewModel.onNavigateEvent, body = { navData ->
            when (navData) {
                is TicketSuggestionPickerViewModel.OnNavigateData.OnAToBNavigateData -> redirectToAB(
                    navData
                )
                is TicketSuggestionPickerViewModel.OnNavigateData.OnZoneNavigateData -> redirectToZone(
                    navData
                )
            }
        })

        collectFlow(flow = viewModel.viewErrorFlow, body = {
            showErrorDialog(it)
        })

        // Ignored unless the fragment is visible. Without internet, a generic offline message
        // replaces the server's title and message; the operation id row appears only when one is
        // supplied.
        collectFlow(flow = viewModel.onRouteErrorEvent, body = { errorData ->
            if (isVisible) {
                binding.routesRv.gone()
                if (!InternetService.instance.isInternetAvailable()) {
                    binding.errorTitleTv.text = Translation.error.errorTitle
                    binding.errorMessageTv.text =
                        Translation.ticketdetailticketinfo.ticketInternetStatus
                } else {
                    binding.errorTitleTv.text = errorData.title
                    binding.errorMessageTv.text = errorData.message
                }
                binding.errorLl.visible()
                binding.errorLl.requestFocus()

                if (errorData.operationIdWithLabel != null) {
                    binding.errorOperationIdTv.visible()
                    binding.errorOperationIdTv.text = errorData.operationIdWithLabel
                } else {
                    binding.errorOperationIdTv.gone()
                }
            }
        })

        // A non-null list replaces the shown journeys, and its first entry updates the view
        // model's first-result info and decides whether the time block is shown. An empty list
        // hides the error panel and shows an empty list without touching the time block. Null
        // shows the no-results or offline message.
        collectFlow(flow = viewModel.routeSearchResults, body = {
            it?.let { routes ->
                Timber.i("Showing ${routes.size} results")
                binding.errorLl.gone()
                binding.routesRv.visible()
                binding.routesRv.requestFocus()
                journeyList.clear()

                journeyList.addAll(routes)

                routes.firstOrNull()?.let { journey ->
                    val sTicketRules = journey.journeyInfo.faresetRule.commonSingleTicketRules
                    viewModel.updateInfoOnFirstResult(journey)

                    if (sTicketRules.allowPresale()) {
                        binding.departureLayout.visible()
                    } else {
                        binding.departureLayout.gone()
                    }
                }

                // The adapter reads journeyList directly, so a full refresh is needed after the
                // in-place replacement above.
                adapter?.notifyDataSetChanged()
            } ?: run {
                // Show that no data matches
                binding.errorLl.visible()

                if (!InternetService.instance.isInternetAvailable()) {
                    binding.errorTitleTv.text = Translation.error.errorTitle
                    binding.errorMessageTv.text =
                        Translation.ticketdetailticketinfo.ticketInternetStatus
                } else {
                    binding.errorTitleTv.text =
                        Translation.ticketsuggestionpicker.emptyResultsTitle
                    binding.errorMessageTv.text =
                        Translation.ticketsuggestionpicker.emptyResultsMessage
                }
            }
        })

        // While loading, only the progress overlay is shown. When loading ends, the list reappears
        // only if no error panel is visible, so an error is not covered by the list.
        collectFlow(flow = viewModel.loadingFlow, body = { isLoading ->
            if (isLoading) {
                binding.errorLl.gone()
                binding.routesRv.gone()
                binding.progressFl.visible()
                binding.progressFl.requestFocus()
            } else {
                binding.progressFl.gone()

                if (!binding.errorLl.isVisible) {
                    binding.routesRv.visible()
                }
            }
        })
    }

    /**
     * The date and the time labels both open the same picker.
     */
    private fun setupListeners() {
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }
        binding.departureTimeSelect.setOnClickListener {
            openTimePicker()
        }
        binding.departureDate.setOnClickListener {
            openTimePicker()
        }
    }

    /**
     * The list is made focusable and important for accessibility so the requestFocus calls in the
     * result collector can move focus onto it.
     */
    private fun setupRecyclerView() {
        binding.routesRv.focusable = View.FOCUSABLE
        binding.routesRv.isFocusableInTouchMode = true
        binding.routesRv.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        binding.routesRv.layoutManager = LinearLayoutManager(requireContext())
        // For unavailable journeys, DSB_ONE orders get their own warning. Other orders get the
        // no-price dialog, whose message switches to the unavailable-journey text only when the
        // callback argument is true; false or null keeps the no-price message.
        adapter = JourneyResultPagerAdapter(
            results = journeyList,
            customerType = viewModel.customerType,
            orderType = viewModel.orderType,
            onUnAvailableButtonClick = {
                if (viewModel.orderType == OrderType.DSB_ONE) {
                    showDSBFirstWarningDialog()
                } else {
                    Dialogger.showStandardDialog(
                        requireContext(),
                        Translation.ticketsuggestionpicker.noPriceTitle,
                        if (it == true) Translation.error.unavailableJourney else Translation.ticketsuggestionpicker.noPriceMessage,
                    )
                }
            },
            onSelectRouteClick = viewModel::onSelectedRouteClick,
            onRouteDetailsClick = { pickedJourney ->
                findNavController().safeNavigate(
                    TicketSuggestionPickerFragmentDirections.actionTicketSuggestionPickerFragmentToRouteDetailActivity(
                        pickedJourney
                    )
                )
            }
        )
        binding.routesRv.adapter = adapter
    }

    /**
     * Navigation to ticket configuration is wrapped in a lambda so it can run either directly or
     * after the user confirms the zones warning.
     */
    private fun redirectToAB(navData: TicketSuggestionPickerViewModel.OnNavigateData.OnAToBNavigateData) {
        val nav = {
            findNavController().safeNavigate(
                TicketSuggestionPickerFragmentDirections.actionTicketSuggestionPickerFragmentToTicketConfigFragment(
                    navData.journeyResult,
                    navData.orderType,
                    navData.ticketConfig,
                    navData.isValidFromNow,
                )
            )
        }

        // True when the journey's zones share no zone with the source location. The same check is
        // done for the destination below, and either one alone triggers the warning. For example,
        // journey zones {1,2} against source zones {3} give an empty intersection, so the warning
        // is shown.
        val matchSrcLoc =
            navData.journeyResult.zoneIds.intersect(viewModel.srcLocation.zoneIds.toSet()).isEmpty()
        val matchDstLoc =
            navData.journeyResult.zoneIds.intersect(viewModel.dstLocation.zoneIds.toSet()).isEmpty()

        if (matchSrcLoc || matchDstLoc) {
            showDifferentZonesWarning { nav() }
        } else {
            nav()
        }
    }

    /**
     * Passes every field of the zone navigation event straight through as arguments to the fast
     * config screen.
     */
    private fun redirectToZone(navData: TicketSuggestionPickerViewModel.OnNavigateData.OnZoneNavigateData) {
        findNavController().safeNavigate(
            TicketSuggestionPickerFragmentDirections.actionTicketSuggestionPickerFragmentToFastConfigFragment(
                navData.sourceName,
                navData.sourceLocation,
                navData.sourceFareset,
                navData.zoneResult,
                navData.ticketConfig,
                navData.journeyResult,
                navData.isValidFromNow,
            )
        )
    }

    /**
     * The positive button makes the ticket valid from departure (isFromNow false); the negative
     * button or cancelling makes it valid from purchase (isFromNow true).
     */
    private fun showValidityTimeSelectionDialog(journeyResult: JourneyResult) {
        Dialogger.showStandardDialogWithCallbacks(
            requireContext(),
            Translation.ticketsuggestionpicker.validityPickerTitle,
            Translation.ticketsuggestionpicker.validityPickerBody,
            callback = {
                viewModel.onNavigate(result = journeyResult, isFromNow = false)
            },
            onCancelled = {
                viewModel.onNavigate(result = journeyResult, isFromNow = true)
            },
            positiveButtonText = Translation.ticketsuggestionpicker.validityPickerAtDepartureButton,
            negativeBtnText = Translation.ticketsuggestionpicker.validityPickerAtPurchaseButton
        )
    }

    /**
     * The shared header's departure row is hidden because this screen shows its own time block.
     */
    private fun setupUI() {
        binding.includeTitleHeader.departureLl.gone()
        binding.includeTitleHeader.titleTv.text = Translation.ticketsuggestionpicker.header
        binding.sourceLocationTv.text = viewModel.srcLocation.name
        binding.destinationLocationTv.text = viewModel.dstLocation.name

        // DSB_ONE orders get a notice box with the dsb1ValidWithAnotherTicket text; other order
        // types hide it.
        if (viewModel.orderType == OrderType.DSB_ONE) {
            binding.includeNoticeBox.root.visible()
            binding.includeNoticeBox.noticeTv.text =
                Translation.ticketsuggestionpicker.dsb1ValidWithAnotherTicket
        } else {
            binding.includeNoticeBox.root.gone()
        }
    }

    /**
     * The onCancelled callback, paired with the read-more button text, opens the translated URL
     * with an ACTION_VIEW intent; the dialog otherwise only closes.
     */
    private fun showDSBFirstWarningDialog() {
        Dialogger.showStandardDialogWithCallbacks(
            requireContext(),
            Translation.dSBFirstWarningDialog.title,
            Translation.dSBFirstWarningDialog.message,
            onCancelled = {
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            Translation.dSBFirstWarningDialog.url
                        )
                    ),
                    null
                )
            },
            negativeBtnText = Translation.dSBFirstWarningDialog.readMoreBtn,
        )
    }


    /**
     * The callback runs only on the continue button, so dismissing the dialog leaves the user on
     * this screen.
     */
    private fun showDifferentZonesWarning(callback: () -> Unit) {
        Dialogger.showStandardDialogWithCallbacks(
            requireContext(),
            Translation.differentZonesWarning.differentZonesTitle,
            Translation.differentZonesWarning.differentZonesMessage,
            callback = callback,
            positiveButtonText = Translation.defaultSection.continy,
        )
    }

    /**
     * Continuing hands the journey back to the view model's onPreNavigate; dismissing does
     * nothing.
     */
    private fun showFutureJourneyWarning(journeyResult: JourneyResult) {
        Dialogger.showStandardDialogWithCallbacks(
            requireContext(),
            Translation.futureJourneyWarningDialog.title,
            Translation.futureJourneyWarningDialog.message,
            callback = {
                viewModel.onPreNavigate(journeyResult)
            },
            positiveButtonText = Translation.defaultSection.continy,
        )
    }

    /**
     * Does nothing when the fragment is not visible, which both the deferred first search and time
     * changes rely on.
     */
    private fun startRouteSearch() {
        if (!isVisible) return
        val sLoc = viewModel.srcLocation
        val dLoc = viewModel.dstLocation

        // Coordinates are sent as strings of the value times one million, truncated toward zero:
        // latitude 12.5 becomes "12500000" and -0.1234567 becomes "-123456".
        var sourcePosition = (sLoc.latLong.latitude * 1e6).toLong().toString()
        var sourceLongPos = (sLoc.latLong.longitude * 1e6).toLong().toString()

        var destinationPosition = (dLoc.latLong.latitude * 1e6).toLong().toString()
        var destinationLongPos = (dLoc.latLong.longitude * 1e6).toLong().toString()

        // Times are read into locals, and sent below in OffsetDateTime's ISO-8601 text form with
        // offset, or null if unset.
        val fTime = fromTime
        val tTime = toTime

        // A stop id replaces the coordinates
        if (sLoc.id != null && sLoc.id.isNotBlank()) {
            sourcePosition = sLoc.id
            sourceLongPos = "0"
        }

        if (dLoc.id != null && dLoc.id.isNotBlank()) {
            destinationPosition = dLoc.id
            destinationLongPos = "0"
        }

        viewModel.findRoute(
            sourcePosition,
            sourceLongPos,
            destinationPosition,
            destinationLongPos,
            fTime?.toString(),
            tTime?.toString()
        )
    }
}
