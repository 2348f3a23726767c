/*
 * Shows commuter card route suggestions as a horizontal, snapping carousel, and sends the chosen
 * card on to purchase. A date change or the first date state starts a route search: source and
 * destination are drawn on the shared map, then the view model searches by id or by cleaned-up
 * name. Each search result is reordered so a card matching the zones being renewed comes first,
 * and is then copied into cardList, which the adapter reads. Scrolling or a new result list
 * updates the selected card, which redraws its route and fareset. The select button runs zone and
 * frequency checks in turn before navigating to card configuration or user info.
 */
package dk.lanvenor.app.features.main.purchase.card.suggestion

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayShortMonthYearFormat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.CardInfo
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.databinding.FragmentCardSuggestionPickerBinding
import dk.lanvenor.app.databinding.ViewholderJourneyCardResultBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.card.CardDateViewModel
import dk.lanvenor.app.features.main.purchase.card.CardRouteOptionsActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.web.WebViewActivity
import dk.lanvenor.app.features.widgets.FlowLayout
import dk.lanvenor.app.features.widgets.ZonesPopupDialog
import dk.rejsekort.rejsebillet.R
import java.time.LocalDate
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt entry point that keeps the carousel's state: the result list shared with the adapter, the
 * last snapped holder and whether the renewal notice was confirmed.
 */
@AndroidEntryPoint
class CardSuggestionPickerFragment :
    Hilt_CardSuggestionPickerFragment(R.layout.fragment_card_suggestion_picker) {
    /**
     * This same list instance is handed to the adapter in setupRecyclerView, so the code only
     * clears and refills it, and calls notifyDataSetChanged after each change.
     */
    private var cardList = mutableListOf<CardResult>()
    private var adapter: CardResultPagerAdapter? = null

    /**
     * Set by getSnapPosition on every scroll event. It is null when no view is snapped or the
     * snapped holder is not a JourneyCardViewHolder.
     */
    private var lastSnappedView: CardResultPagerAdapter.JourneyCardViewHolder? = null

    private val args: CardSuggestionPickerFragmentArgs by navArgs()
    private val binding: FragmentCardSuggestionPickerBinding by viewBinding(FragmentCardSuggestionPickerBinding::bind)
    /**
     * Both of these view models are scoped to this fragment, so their state lives only as long as
     * this screen.
     */
    private val viewModel: CardSuggestionPickerViewModel by viewModels()
    private val cardDateViewModel: CardDateViewModel by viewModels()
    /**
     * Scoped to the activity so that the route, the markers and the drawer height reach the map,
     * which shares this instance.
     */
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()

    @Inject
    lateinit var trackingManager: TrackingManager
    /**
     * Becomes true only from the renewal dialog's callback. After that, the select button stops
     * showing the dialog, while verifyResultList still shows it whenever no card matches.
     */
    private var zoneChangeWarningShown = false

    /**
     * Both view models get the navigation arguments here, before onViewCreated reads their source,
     * destination and date state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initArgs(args)
        cardDateViewModel.initArgs(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includeTitleHeader.titleTv.text = Translation.ticketsuggestionpicker.header
        // The adapter must exist before setupFlowObservers runs; otherwise the adapter?. calls in
        // the collectors would silently do nothing.
        setupRecyclerView()
        setupSourceDest()
        setupDatePicker()
        setupListeners()
        setupFlowObservers()
        // Report the drawer height so the map can offset its center
        binding.cardSuggestionLl.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapOperationViewModel.setDrawerSizeHint(binding.cardSuggestionLl.height)
        }
    }

    /**
     * Zeroes the root's top padding and pads the bottom by the system bar inset. It returns the
     * insets unchanged rather than consumed.
     */
    override fun applyInsets(v: View) {
        // apply insets on root view
        ViewCompat.setOnApplyWindowInsetsListener(v) { view: View, insets: WindowInsetsCompat ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = 0, bottom = systemBar.bottom)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * Asks the snap helper for the view nearest the snap point and maps it to its layout position.
     * It returns RecyclerView.NO_POSITION (-1) when nothing is snapped. As a side effect it stores
     * the matching holder in lastSnappedView.
     */
    fun getSnapPosition(recyclerView: RecyclerView, snapHelper: LinearSnapHelper): Int {
        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)
        val snapPosition = snapView?.let { layoutManager?.getPosition(it) }

        val snappedViewHolder =
            snapPosition?.let { recyclerView.findViewHolderForAdapterPosition(it) }

        lastSnappedView = snappedViewHolder as? CardResultPagerAdapter.JourneyCardViewHolder
        return snapPosition ?: RecyclerView.NO_POSITION
    }

    /**
     * Posting defers both steps to a later message on the handler. Drawing source and destination
     * then always happens before the search is started.
     */
    private fun initRouteSearch(validFrom: LocalDate, validTo: LocalDate) {
        mainHandler.post {
            mapOperationViewModel.drawSourceDest(
                viewModel.srcLocation, viewModel.dstLocation, true
            )
            // Search once source and destination have been drawn
            startRouteSearch(validFrom, validTo)
        }
    }

    /**
     * The hard cast throws ClassCastException if cardConfigViewState holds any other type. The
     * labels set here are overwritten once cardDatesState emits formatted dates.
     */
    private fun setupDatePicker() {
        val cardConfigViewState =
            cardDateViewModel.cardConfigViewState.value as CardDateViewModel.CardConfigView
        val (from, to) = cardConfigViewState.run { startDateLabel to endDateLabel }
        binding.includeCardConfigDate.startDateTlb.text = from
        binding.includeCardConfigDate.endDateTlb.text = to
    }

    private fun setupFlowObservers() {
        // A null card is ignored, so the map keeps the previous route. A card without a commuter
        // fareset still draws its route, but leaves the fareset unchanged.
        collectFlow(viewModel.currentCardResult) {
            it?.let { card ->
                card.info.faresetRule?.commuterCardFareset?.let { fareset ->
                    cardDateViewModel.updateFareset(fareset)
                }

                mapOperationViewModel.drawCardRoute(card)
            }
        }

        // This collector also starts the first search. While cardSearchResult is still null,
        // validFromTo is null and can never equal the date pair.
        collectFlow(cardDateViewModel.cardDatesState) { cardDates ->
            binding.includeCardConfigDate.startDateTlb.text = cardDates.startDate.dayShortMonthYearFormat()
            binding.includeCardConfigDate.endDateTlb.text = cardDates.endDate.dayShortMonthYearFormat()
            // If the user have changed the date, perform a new search
            val validFromTo = viewModel.cardSearchResult.value
                ?.firstOrNull()
                ?.let { it.validFrom to it.validTo }
            // Skips the search when the dates equal the first result's validity window. For
            // example, results valid from 1 to 31 March with the same dates emitted cause no new
            // search, while moving the start to 5 March does.
            if (validFromTo == (cardDates.startDate to cardDates.endDate)) return@collectFlow

            initRouteSearch(cardDates.startDate, cardDates.endDate)
        }

        // Each emission is a function that takes a Context; it is run with this fragment's context
        // to show its dialog.
        collectFlow(cardDateViewModel.popUpDialogShowSharedFlow) { it(requireContext()) }

        // On error, date editing is hidden and the error panel is shown and focused. When the
        // device reports no internet, the connectivity text replaces the error's own title and
        // message.
        collectFlow(viewModel.viewErrorFlow) { error ->
            cardDateViewModel.updateAccessibilityForDates(false)
            if (!InternetService.getInstance().isInternetAvailable()) {
                binding.errorTitleTv.text = Translation.error.errorTitle
                binding.errorMessageTv.text = Translation.ticketdetailticketinfo.ticketInternetStatus
            } else {
                binding.errorTitleTv.text = error.title
                binding.errorMessageTv.text = error.message
            }
            binding.errorLl.visibility = View.VISIBLE
            binding.errorLl.requestFocus()

            // The operation id row is shown only when the error carries a label; otherwise it is
            // removed from the layout.
            error.operationIdWithLabel?.let {
                binding.errorOperationIdTv.visible()
                binding.errorOperationIdTv.text = it
            } ?: binding.errorOperationIdTv.gone()
        }


        // Handles three states. Null clears and hides the carousel without touching the error
        // panel. Empty shows an empty-result or no-internet message. A non-empty list is
        // reordered, shown and has its first card selected.
        collectFlow(viewModel.cardSearchResult) {
            if (it == null) {
                binding.routesRv.gone()
                binding.dotIndicator.gone()
                cardList.clear()
                adapter?.notifyDataSetChanged()
                return@collectFlow
            }
            Timber.i("Showing ${it.size} results")

            if (it.isEmpty()) {
                cardList.clear()
                adapter?.notifyDataSetChanged()
                binding.errorLl.visibility = View.VISIBLE
                if (!InternetService.getInstance().isInternetAvailable()) {
                    binding.errorTitleTv.text = Translation.error.errorTitle
                    binding.errorMessageTv.text =
                        Translation.ticketdetailticketinfo.ticketInternetStatus
                } else {
                    binding.errorTitleTv.text =
                        Translation.ticketsuggestionpicker.emptyResultsTitle
                    binding.errorMessageTv.text =
                        Translation.ticketsuggestionpicker.emptyResultsMessage
                }
            } else {
                binding.errorLl.visibility = View.GONE
                binding.routesRv.visibility = View.VISIBLE
                binding.dotIndicator.visibility = View.VISIBLE
                binding.routesRv.requestFocus()
                // Never empty here: verifyResultList returns either the input list or a reordered
                // list that still holds the matched card, so first() cannot throw.
                val results = verifyResultList(it)
                val firstResult = results.first()
                cardList.clear()
                cardList.addAll(results)
                adapter?.notifyDataSetChanged()
                // Selecting the first card, which is the renewal match when there is one, drives
                // the currentCardResult collector to draw its route and update the fareset.
                viewModel.updateSelectedCard(firstResult)
                cardDateViewModel.updateAccessibilityForDates(true)
            }
        }

        collectFlow(cardDateViewModel.datesAccessibilityState) { datesAccessed ->
            binding.includeCardConfigDate.root.visibility = if (datesAccessed) View.VISIBLE else View.GONE
        }


        // While loading, the error panel, list and progress view are switched so only the progress
        // is shown and focused. The dots become invisible rather than gone, so they keep their
        // space.
        collectFlow(viewModel.loadingFlow) {
            if (it) {
                binding.errorLl.gone()
                binding.routesRv.gone()
                binding.dotIndicator.invisible()
                binding.progressFl.visible()
                binding.progressFl.requestFocus()
            } else {
                binding.progressFl.gone()
                // After loading, the list returns only when no error panel is visible, so a failed
                // or empty search keeps its message on screen.
                if (binding.errorLl.visibility != View.VISIBLE) {
                    binding.routesRv.visible()
                    binding.dotIndicator.visible()
                    binding.routesRv.requestFocus()
                }
            }
        }

    }

    private fun setupListeners() {
        binding.includeCardConfigDate.startDateTlb.setOnClickListener {
            cardDateViewModel.startDateDatePickerDialog.show(
                requireActivity().supportFragmentManager, null
            )
        }

        binding.includeCardConfigDate.endDateTlb.setOnClickListener {
            // For COMMUTER20 orders the end date field shows a duration dialog instead of the end
            // date picker.
            if (viewModel.orderType == OrderType.COMMUTER20) {
                Dialogger.showCommuterFlexDurationDialog(requireContext())
            } else {
                cardDateViewModel.endDateDatePickerDialog.show(
                    requireActivity().supportFragmentManager, null
                )
            }
        }
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }
    }

    /**
     * A horizontal LinearLayoutManager combined with a LinearSnapHelper makes the list behave like
     * a pager, and the dot indicator follows the same RecyclerView.
     */
    private fun setupRecyclerView() {
        binding.routesRv.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        adapter = CardResultPagerAdapter(
            results = cardList,
        )
        binding.routesRv.adapter = adapter
        binding.dotIndicator.attachToRecyclerView(binding.routesRv)
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.routesRv)
        binding.routesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val snapPosition = getSnapPosition(binding.routesRv, snapHelper)
                if (cardList.isNotEmpty()) {
                    // getOrNull skips NO_POSITION (-1) and any position past the end of the list.
                    // Each valid snap selects that card in the view model.
                    cardList.getOrNull(snapPosition)?.let {
                        viewModel.updateSelectedCard(it)
                    }
                }
            }
        })
    }

    /**
     * Only applies when renewing. A card whose zoneIds have the same size as the renewal zones and
     * contain all of them is moved to the front. For example, renewal zones [1,2,3] and results A
     * [1,2], B [3,2,1], C [1,2,3,4] give [B, A, C]. If no card matches, the renewal dialog is
     * shown and the order is kept.
     */
    private fun verifyResultList(cardList: List<CardResult>): List<CardResult> {
        // A null or empty renewal zone array counts as no renewal, and the list is returned as it
        // is.
        val prioritizedZoneIds = args.validZonesOnRenew?.toList().orEmpty()
        if (prioritizedZoneIds.isEmpty()) return cardList

        return cardList.firstOrNull { cardResult ->
            cardResult.zoneIds.size == prioritizedZoneIds.size &&
                    cardResult.zoneIds.containsAll(prioritizedZoneIds)
        }?.let { prioritizedCard ->
            cardList.filterNot { it == prioritizedCard }.toMutableList()
                .apply {
                    // The matched card is removed from the filtered copy, together with every
                    // element equal to it, and then put back at index 0.
                    add(0, prioritizedCard)
                }
        } ?: run {
            showTicketRenewalInfoDialog()
            return cardList
        }
    }

    /**
     * Builds a "source -> destination" title from the first part of each commuter display name.
     */
    private fun setupSourceDest() {
        val source = viewModel.srcLocation.displayNameCommuter
        val dest = viewModel.dstLocation.displayNameCommuter

        val titleTxt = if (source != null && dest != null) {
            "${StringUtil.splitLocationSearchName(source).first} -> ${
                StringUtil.splitLocationSearchName(
                    dest
                ).first
            }"
        } else {
            null
        }
        titleTxt?.let {
            // Screen readers get the translated word for "to" in place of the arrow.
            val contentDescriptionTxt =
                titleTxt.replace("->", Translation.defaultSection.to)
            binding.includeSrcDestIndicator.sourceDestText.apply {
                text = titleTxt
                contentDescription = contentDescriptionTxt
            }
        } ?: kotlin.run {
            // If either display name is null, the title view is removed instead.
            binding.includeSrcDestIndicator.sourceDestText.gone()
        }
    }

    /**
     * The positive button runs onContinue before dismissing. The negative button only dismisses,
     * so the selection stops there.
     */
    private fun showDifferentZonesWarning(onContinue: () -> Unit) {
        BasePromptDialog(requireContext()).setTitle(Translation.differentZonesWarning.differentZonesTitle)
            .setMessage(Translation.differentZonesWarning.differentZonesMessage)
            .setPositiveButton(Translation.defaultSection.continy) { dialog ->
                onContinue()
                dialog.dismiss()
            }.setNegativeButton(Translation.defaultSection.back) { dialog ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Same prompt pattern as the zones warning. Only the positive button continues the selection.
     */
    private fun showLimitedServiceWarning(onContinue: () -> Unit) {
        BasePromptDialog(requireContext()).setTitle(Translation.lowFrequencyRouteWarning.lowFrequencyRouteTitle)
            .setMessage(Translation.lowFrequencyRouteWarning.lowFrequencyRouteMessage)
            .setPositiveButton(Translation.defaultSection.continy) { dialog ->
                onContinue()
                dialog.dismiss()
            }.setNegativeButton(Translation.defaultSection.back) { dialog ->
                dialog.dismiss()
            }.show()
    }

    /**
     * The callback marks the notice as confirmed so the select button no longer repeats it. The
     * read-more label is passed as the negative button text, and onCancelled opens a
     * WebViewActivity with title and url extras and a scene transition.
     */
    private fun showTicketRenewalInfoDialog() {
        Dialogger.showStandardDialogWithCallbacks(context = requireContext(),
            title = Translation.tickethome.commuterCardRenewAlertTitle,
            message = Translation.tickethome.commuterCardRenewAlertInfo,
            callback = {
                zoneChangeWarningShown = true
            },
            negativeBtnText = Translation.tickethome.commuterCardRenewAlertReadMore,
            onCancelled = {
                val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
                    putExtra(
                        "title", Translation.tickethome.commuterCardRenewAlertTitle
                    )
                    putExtra(
                        "url", Translation.tickethome.commuterCardRenewAlertReadMoreURL
                    )
                }
                ContextCompat.startActivity(
                    requireContext(),
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle(),
                )
            })
    }

    /**
     * Builds the search terms and calls findCardRoute. The last argument tells the view model
     * whether the order is COMMUTER20.
     */
    private fun startRouteSearch(
        validFrom: LocalDate,
        validTo: LocalDate,
    ) {
        // The call arrives through a posted message, so the fragment may no longer be visible by
        // then; in that case no search starts.
        if (!isVisible) return
        // Removes every "/" and any whitespace followed by a parenthesised code of two or three
        // letters and three digits. For example, "Station (AB123)" becomes "Station".
        val source = viewModel.srcLocation.name.replace("\\/".toRegex(), "")
            .replace("\\s\\([a-zA-Z]{2,3}[0-9]{3}\\)".toRegex(), "")
        val dest = viewModel.dstLocation.name.replace("\\/".toRegex(), "")
            .replace("\\s\\([a-zA-Z]{2,3}[0-9]{3}\\)".toRegex(), "")

        val srcId = viewModel.srcLocation.id
        val dstId = viewModel.dstLocation.id
        // Ids win only when both are non-blank. Otherwise the cleaned names are used when both are
        // non-blank.
        val (srcOrId: String, dstOrId: String) = if (!srcId.isNullOrBlank() && !dstId.isNullOrBlank()) {
            // Most correct is searching on the id
            srcId to dstId
        } else if (source.isNotBlank() && dest.isNotBlank()) {
            // As a fallback, search on the name
            source to dest
        } else {
            // With neither a full id pair nor a full name pair, the method returns and no search
            // or loading state starts.
            return
        }
        viewModel.findCardRoute(
            srcOrId,
            dstOrId,
            validFrom,
            validTo,
            viewModel.orderType == OrderType.COMMUTER20
        )
    }


    /**
     * Inner class, so binding reads the fragment's view models, args and context directly. Its
     * results list is the fragment's cardList.
     */
    inner class CardResultPagerAdapter(
        private val results: List<CardResult>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * There is a single view type. The binding is inflated with the fragment's context and is
         * not attached to the parent; the RecyclerView adds it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val cardBinding = ViewholderJourneyCardResultBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return JourneyCardViewHolder(cardBinding)
        }

        override fun getItemCount(): Int {
            return results.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val result = results[position]
            // The cast holds because onCreateViewHolder only ever creates JourneyCardViewHolder.
            val cardBinding = (viewHolder as JourneyCardViewHolder).cardBinding

            cardBinding.selectRouteBtn.setBackgroundResource(R.drawable.pos_button_background)
            cardBinding.passengerTv.text = viewModel.getCustomerTypeTranslation()
            cardBinding.routeDescriptionTv.text = buildCardDescription(result.info)

            val (prices, faresetRule) = result.info.prices to result.info.faresetRule
            // A card is buyable only when it has a faresetRule with canBePurchased and also has
            // prices. Otherwise the select and detail buttons are removed and the unavailable
            // button explains why.
            val canBePurchased = faresetRule != null && faresetRule.canBePurchased

            if (prices != null && canBePurchased) {
                // The price is computed for the customer type derived from the chosen start date.
                val selectedPassengerType = cardDateViewModel.customerTypeBasedOnStart.value
                cardBinding.cardPriceValueTv.text = prices.getPlainPriceAsDouble(
                    customerType = selectedPassengerType
                ).getPriceString()
                cardBinding.cardPriceValueTv.contentDescription = ""
                cardBinding.selectRouteBtn.visible()
                cardBinding.cardRouteDetailBtn.visible()
                cardBinding.unavailableBtn.gone()
            } else {
                cardBinding.selectRouteBtn.gone()
                cardBinding.cardRouteDetailBtn.gone()
                cardBinding.unavailableBtn.visible()
            }

            // Render icons
            val travelMeanIcons =
                viewModel.getTravelMeanIcons(result.waypoints)
            // Holders are recycled, so old icons must be removed before rebuilding; without this,
            // icons from earlier cards would pile up.
            cardBinding.travelMeansIconsFl.removeAllViews()
            buildTravelMeanIconView(travelMeanIcons, cardBinding.travelMeansIconsFl)
            cardBinding.travelMeansIconsFl.setCenterHorizontally()

            cardBinding.cardZonesFl.run {
                removeAllViews()
                // At most four zone chips are shown. For example, six zones give four chips plus a
                // "see all" link added after layout.
                buildZoneView(result.validZonesPTO.take(4), this)
                setCenterHorizontally()
                // The whole zone layout opens the full list only when there are more than four
                // zones.
                if (result.validZonesPTO.size > 4) {
                    setOnClickListener {
                        ZonesPopupDialog(
                            result.validZonesPTO,
                            description = Translation.zonesPopUp.info
                        ).show(requireActivity().supportFragmentManager, "ZonesPopupDialog")
                    }
                } else {
                    // The listener is cleared because a recycled holder may still carry the one
                    // from a card with more zones.
                    setOnClickListener(null)
                }
                // See all zones
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // Runs once per bind, because the listener removes itself at the end. With
                    // more than four zones it builds the underlined "see all" view and posts
                    // pruneAndAdd, so the view is passed in after the current layout pass.
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        if (result.validZonesPTO.size > 4) {
                            fun buildSeeAllZones(): View {
                                return TextView(this@CardSuggestionPickerFragment.context).apply {
                                    // The zero sizes given to the constructor are replaced below
                                    // by 4dp spacing, a 28dp height and wrap-content width.
                                    val layoutParam = FlowLayout.LayoutParams(0.mdp, 0.mdp)
                                    // Set width always and add the margins
                                    layoutParam.horizontalSpacing = 4.mdp
                                    layoutParam.height = 28.mdp
                                    layoutParam.width = FlowLayout.LayoutParams.WRAP_CONTENT

                                    gravity = Gravity.CENTER
                                    layoutParams = layoutParam
                                    setFocusable(true)
                                    contentDescription =
                                        Translation.cardsuggestionpicker.seeAllZones
                                    typeface = ResourcesCompat.getFont(
                                        requireContext(),
                                        R.font.dmsans_medium
                                    )
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                    setTextColor(
                                        requireContext().getColor(R.color.midnight_express)
                                    )
                                    setPadding(4.mdp, 4.mdp, 4.mdp, 4.mdp)

                                    val spannableString =
                                        SpannableString(Translation.cardsuggestionpicker.seeAllZones)
                                    // The underline spans the whole text, from 0 to its length,
                                    // with no span flags.
                                    spannableString.setSpan(
                                        UnderlineSpan(), 0, spannableString.length, 0
                                    )
                                    text = spannableString
                                }
                            }
                            val seeAllZones = buildSeeAllZones()
                            post {
                                pruneAndAdd(seeAllZones)
                            }
                        }
                        removeOnLayoutChangeListener(this)
                    }
                })
            }

            cardBinding.unavailableBtn.setOnClickListener {
                Dialogger.showStandardDialog(
                    requireContext(),
                    Translation.cardsuggestionpicker.noPriceTitle,
                    Translation.cardsuggestionpicker.noPriceMessage
                )
            }

            // Opens route details with the product id and the view model's search terms as extras,
            // using a scene transition and the pull-up animation.
            cardBinding.cardRouteDetailBtn.setOnClickListener {
                val intent = Intent(activity, CardRouteOptionsActivity::class.java)
                intent.putExtra("prodid", result.info.productId)
                intent.putExtra(
                    "search",
                    viewModel.searchTerms
                )
                activity?.startActivity(
                    intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                activity?.overridePendingTransition(R.anim.pull_up_from_bottom, 0)
            }

            // On renewal, a zone mismatch only shows the notice and does not stop the selection.
            // Next, zones are checked against source and destination; on a mismatch the user must
            // confirm before the frequency check, which leads to showCardConfig.
            cardBinding.selectRouteBtn.setOnClickListener {
                // Validate zones as extra security
                val srcZoneIds = viewModel.srcLocation.zoneIds
                val dstZoneIds = viewModel.dstLocation.zoneIds

                args.validZonesOnRenew?.let { validZones ->
                    val prioritizedZones = validZones.toList()
                    // Compares zone lists ignoring their order. The renewal notice is shown at
                    // most until the user confirms it once, and selection continues either way.
                    val sameZones = result.zoneIds.size == prioritizedZones.size &&
                            result.zoneIds.containsAll(prioritizedZones)
                    if (!sameZones && !zoneChangeWarningShown) {
                        showTicketRenewalInfoDialog()
                    }
                }

                when (result.verifyZones(srcZoneIds, dstZoneIds)) {
                    true -> result.info.checkForInfrequentService()
                    false -> showDifferentZonesWarning {
                        result.info.checkForInfrequentService()
                    }
                }
            }
        }

        inner class JourneyCardViewHolder(val cardBinding: ViewholderJourneyCardResultBinding) :
            RecyclerView.ViewHolder(cardBinding.root)


        /**
         * True when the card's zones include every source and destination zone. Null lists count
         * as empty, so if both are null the result is true. For example, source [1] and
         * destination [5] pass for card zones [1,2,5] but fail for [1,2].
         */
        private fun CardResult.verifyZones(
            srcZoneIds: List<Int>?,
            dstZoneIds: List<Int>?
        ): Boolean {
            val filteredZoneIds = (srcZoneIds.orEmpty()).plus(dstZoneIds.orEmpty())
            return zoneIds.containsAll(filteredZoneIds)
        }

        /**
         * Each TextView is added before its layoutParams are read, because the parent assigns them
         * on addView. The cast then needs the parent to be a FlowLayout, although the parameter
         * type is ViewGroup.
         */
        private fun buildZoneView(validZones: List<String>, flowLayout: ViewGroup) {
            // create each TextView and add it to the ViewGroup
            validZones.forEach { zone ->
                val zoneTxt = TextView(context)
                flowLayout.addView(zoneTxt)

                // Each chip gets 6dp spacing, a 28dp height and wrap-content width, matching the
                // travel mode icons.
                val layoutParam =
                    (zoneTxt.layoutParams as FlowLayout.LayoutParams).apply {
                        horizontalSpacing = 6.mdp
                        height = 28.mdp
                        width = FlowLayout.LayoutParams.WRAP_CONTENT
                    }
                zoneTxt.gravity = Gravity.CENTER
                zoneTxt.layoutParams = layoutParam
                zoneTxt.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.dmsans_medium
                )
                zoneTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                zoneTxt.setTextColor(requireContext().getColor(R.color.midnight_express))
                zoneTxt.setPadding(6.mdp, 4.mdp, 6.mdp, 4.mdp)
                zoneTxt.text = zone
            }
        }

        private fun buildTravelMeanIconView(
            travelMeanIconsId: List<Int>,
            iconsLayout: ViewGroup
        ) {
            // Same add-then-configure order as buildZoneView, so the FlowLayout.LayoutParams cast
            // works only with a FlowLayout parent.
            travelMeanIconsId.forEach { iconResId ->
                val meanIcon = ImageView(context)
                iconsLayout.addView(
                    meanIcon
                )
                val layoutParam =
                    (meanIcon.layoutParams as FlowLayout.LayoutParams).apply {
                        horizontalSpacing = 6.mdp
                        height = 28.mdp
                        width = FlowLayout.LayoutParams.WRAP_CONTENT
                    }

                meanIcon.layoutParams = layoutParam
                meanIcon.setPadding(6.mdp, 4.mdp, 6.mdp, 4.mdp)

                meanIcon.setImageResource(iconResId)
            }
        }

        /**
         * A frequency above 5 goes straight to configuration; 5 or below first shows the
         * limited-service warning. For example, 6 proceeds directly, while 5 asks first.
         */
        private fun CardInfo.checkForInfrequentService() {
            if (frequency > 5) {
                showCardConfig()
            } else {
                showLimitedServiceWarning {
                    showCardConfig()
                }
            }
        }

        /**
         * Replaces the "[count]" placeholder in the frequency label. For example, frequency 12 and
         * noZones 3 give the label with 12 in place of the placeholder, then " | 3 " and the zones
         * label.
         */
        private fun buildCardDescription(info: CardInfo): String {
            val frequencyTxt =
                Translation.routeOptions.frequencyLabel
                    .replace("[count]", info.frequency.toString())
            return "$frequencyTxt | ${info.noZones} ${Translation.ticketconfig.zonesLabel}"
        }

        /**
         * The tracking event is sent before navigation, so it is recorded even when navigation
         * then fails.
         */
        private fun showCardConfig() {
            trackingManager.trackTicketPurchase(
                TicketPurchaseEvent(
                    step = Step.Route
                )
            )
            // Navigation sends viewModel.currentCardResult, the card selected by snapping, not
            // this holder's result. A missing selection throws inside runCatching and is only
            // logged, like any navigation exception.
            runCatching {
                val orderType = viewModel.orderType
                val theSelectedCard = viewModel.currentCardResult.value
                    ?: throw IllegalStateException("No cardResult")

                // With complete user information the flow goes straight to card configuration
                // along with ticketConfig. Otherwise it goes to the commuter user info screen,
                // without ticketConfig.
                if (viewModel.isAllUserInformationProvided()) {
                    findNavController().navigate(
                        CardSuggestionPickerFragmentDirections
                            .actionCardSuggestionPickerFragmentToCardConfigFragment(
                                orderType = orderType,
                                cardResult = theSelectedCard,
                                ticketConfig = viewModel.ticketConfig
                            )
                    )
                } else {
                    findNavController().navigate(
                        CardSuggestionPickerFragmentDirections
                            .actionCardSuggestionPickerFragmentToUserInfoCommuterFragment(
                                cardResult = theSelectedCard,
                                orderType = orderType
                            )
                    )
                }
            }.onFailure {
                Timber.w("ToCardConfigFragment nav error: ${it.message} ")
            }
        }
    }
}
