/*
 * Runs a quick zone-ticket purchase panel shown over a map. Once a fareset is available it builds
 * the payment control, wires the passenger counters, a zone-count slider and a departure-time
 * picker, and observes activity-shared view models for zone results, the source location, order
 * results and errors. Every counter change goes through one callback that recomputes the caps, the
 * total price, whether buying is enabled and the validity label. Buying calls submitOrder; the
 * order result starts a payment through payContract, and a successful payment opens the ticket
 * screen through exitContract, whose return pops the whole "startFlow" back stack. setup must run
 * before anything that touches paymentShard or thumbBitmap, because both are lateinit and are only
 * assigned there.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import dagger.hilt.android.AndroidEntryPoint

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.FastPurchaseEvent
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.TermsSpanUtils
import dk.lanvenor.app.core.utilities.ValidityAreaUtils
import dk.lanvenor.app.databinding.ShardFastConfigBinding
import dk.lanvenor.app.features.main.map.MapMode
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import dk.lanvenor.app.features.widgets.ScrollableDateTimePicker

import dk.nodes.nstack.kotlin.util.extensions.children

import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt injects the fields below when the fragment attaches. The view models are scoped to the host
 * activity, so the source location, fareset, zone result and order state are shared with the other
 * screens of the purchase flow and outlive this panel.
 */
@AndroidEntryPoint
class FastConfigShard : Hilt_FastConfigShard() {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var serverData: ServerData

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    @Inject
    lateinit var currentCustomer: CurrentCustomer

    private val mapViewModel: MapViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val ticketViewModel: TicketViewModel by activityViewModels()
    private val sourceDestViewModel: SourceDestViewModel by activityViewModels()
    private val routeViewModel: RouteViewModel by activityViewModels()

    /**
     * A 90×90 bitmap used as the slider thumb. setupListeners creates it once, and
     * updateThumbBitmap redraws it in place each time the slider's progress changes.
     */
    private lateinit var thumbBitmap: Bitmap

    /**
     * _binding is non-null only between onCreateView and onDestroyView. binding throws outside
     * that window, so delayed callbacks either use _binding or check isVisible first.
     */
    private var _binding: ShardFastConfigBinding? = null
    private val binding get() = _binding!!

    /**
     * Both come from the last onOrderResult. When payContract reports success, they are read back
     * to open the ticket screen.
     */
    private var tempOrderId = ""
    private var useMobilePay = false

    /**
     * The time chosen in the picker, either a departure or an arrival; null until the user picks
     * one. submitOrder sends it only when the zone rules allow future departures.
     */
    private var startDate: OffsetDateTime? = null

    private lateinit var paymentShard: CardSelectPaymentShard

    /**
     * The slider's current progress. updateDisplay looks up per-zone prices using its string form,
     * so 3 matches the key "3".
     */
    private var zoneAmount = 0

    /**
     * Makes the departure-time button act as a toggle. It is true while the picker fragment is
     * shown and is reset by the picker listener or by a second tap.
     */
    private var isDepartureFragmentOpened = false

    /**
     * Lets the first non-null source location through the srcLocation observer even when the zone
     * rules do not allow a start zone. In that case, later locations are ignored.
     */
    private var firstCall = true

    /**
     * Shared by every counter and by the terms checkbox, and the order of its steps matters. The
     * caps are applied first, then the purchase token is reset because the basket changed, then
     * the total is recomputed before validate reads paymentShard.price.
     */
    private val productOptionChangeCallback: () -> Unit = {
        onCountChange()
        orderManager.resetPurchaseToken()
        updatePrice()
        validate()
        setupValidityAreaLabel()
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. Whatever the ticket screen returns, the next order refresh is forced
     * and the back stack is popped up to and including the "startFlow" entry, which closes this
     * panel together with the rest of the flow.
     */
    private val exitContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            orderManager.forceNextRefresh()
            requireActivity().supportFragmentManager.popBackStack(
                "startFlow",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

    /**
     * A main-thread handler that holds only the timed progress texts posted by showProgress.
     * Calling removeCallbacksAndMessages(null) drops all of them at once.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    /**
     * The picker hides its area in every case. Unless the pick was cancelled, the picked fields go
     * straight into Calendar.set, where month counts from 0.
     */
    private val dateTimeListener =
        ScrollableDateTimePicker.OnDateSetListener { _, isCancelled, isDeparture, year, month, day, hour, minute ->
            binding.dateTimePickerLayout.gone()
            if (!isCancelled) {
                val cal = Calendar.getInstance()

                cal.set(year, month, day, hour, minute)

                // The label shows whether the chosen time is a departure or an arrival; startDate
                // stores either kind.
                if (isDeparture)
                    binding.departureLabel.text =
                        Translation.scrollablepicker.departureLabel + ": "
                else
                    binding.departureLabel.text =
                        Translation.scrollablepicker.arrivalLabel + ": "

                val date = cal.toOffsetDateTime()
                mainHandler.post {
                    binding.departureDate.text = date.dayMonthYearFormat()
                    binding.departureTimeSelect.text = date.toHhMm()
                }
                startDate = date
            }
            // This also runs on cancel, so the config controls are re-enabled however the picker
            // was closed.
            isDepartureFragmentOpened = false
            enablePurchaseConfig()
        }

    /**
     * Handles the return from either payment route. If the panel is no longer visible, the result
     * is ignored. Otherwise the long-wait texts are cancelled and the payment control replaces the
     * progress view before the code branches on the result code.
     */
    private val payContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!isVisible) return@registerForActivityResult

            longWaitHandler.removeCallbacksAndMessages(null)
            binding.paymentProgressLl.visibility = View.GONE
            paymentShard.visibility = View.VISIBLE

            // -2: payment failed
            if (it.resultCode == -2) {
                Timber.w("Payment: Failure!!")
                // Failed and cancelled payments re-enable the buy control and reset the purchase
                // token so the user can try again.
                paymentShard.isEnabled = true

                DotDialog(requireContext()).setTitle(Translation.error.errorTitle)
                    .setMessage(Translation.payment.errorCaptureFailed)
                    .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
                    .show()
                orderManager.resetPurchaseToken()
            } else if (it.resultCode == Activity.RESULT_OK) {
                Timber.w("Payment: Success!!")
                // Success disables the control so that no second payment can start while the
                // ticket screen opens.
                paymentShard.isEnabled = false
                completePurchase(tempOrderId)
            } else if (it.resultCode == Activity.RESULT_CANCELED) {
                paymentShard.isEnabled = true
                Timber.w("Payment: Cancelled")

                DotDialog(requireContext()).setTitle(Translation.error.paymentCanceledTitle)
                    .setMessage(Translation.error.paymentCanceledInfo)
                    .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
                    .show()
                orderManager.resetPurchaseToken()
            } else if (it.resultCode == 1) {
                // MobilePay payment failed
                Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))

                paymentShard.isEnabled = true
                orderManager.resetPurchaseToken()
                DotDialog(requireContext())
                    .setTitle(Translation.paymentoptions.mobilePay)
                    .setMessage(Translation.error.mobilePayPaymentError)
                    .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
                    .show()
            } else if (it.resultCode == 2) {
                // MobilePay outcome unknown, the order is completed anyway
                Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                paymentShard.isEnabled = false
                completePurchase(tempOrderId)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        _binding = ShardFastConfigBinding.inflate(inflater, container, false)
        // Giving the root container focus in touch mode keeps initial focus off the child views.
        binding.layoutHolder.isFocusableInTouchMode = true
        binding.layoutHolder.requestFocus()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending progress texts are removed before the binding is dropped. Their lambdas use
        // _binding, so one that still ran would do nothing.
        longWaitHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Clears the zone overlay and the markers from the host map, if the host has one, and returns
     * the map to its initial mode. It then nulls the shared zone result so that the next panel
     * does not start from an old result; any exception from that write is caught and dropped.
     */
    override fun onDetach() {
        super.onDetach()
        mapActivity()?.apply {
            eraseZoneArea()
            eraseSourceDestMarkers()
            this@FastConfigShard.mapViewModel.setMode(MapMode.INITIAL)
        }
        try {
            routeViewModel.zoneResult.value = null
        } catch (ex: Throwable) {
        }
    }

    /**
     * Shows "now" as the default time, puts the map into zone-selection mode with focus on the
     * source, and warns when there is neither a chosen source nor a device location.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.departureLabel.text = Translation.scrollablepicker.departureLabel + ":"
        val time = DotTime.now()
        binding.departureDate.text = time.dayMonthYearFormat()
        binding.departureTimeSelect.text =
            Translation.defaultSection.now + " (" + time.toHhMm(requireContext()) + ")"
        mapViewModel.findManualZoneVisible.value = false
        sourceDestViewModel.setFocusMode(SourceDestViewModel.FocusMode.SOURCE)
        mapViewModel.setMode(MapMode.SELECT_ZONES)

        if (sourceDestViewModel.srcLocation.value == null && mapViewModel.myLocation.value == null) {
            showNoLocationWarning()
        }
        // Each relayout reports the panel's current height to the host so it can size its drawer
        // to match.
        view.addOnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
            mapActivity()?.apply {
                drawerSizeHint(binding.root.height)
            }

        }

        // setup needs the fareset's zone rules. It runs at once when a fareset is cached;
        // otherwise a one-shot observer runs it on the first non-null fareset.
        if (sourceDestViewModel.fareset.value == null) {
            // A lateinit local lets the observer remove itself through faresetObs. LiveData
            // delivers only once the view lifecycle is started, which is after faresetObs has been
            // assigned below.
            lateinit var obs: Observer<Fareset>
            obs = Observer {
                if (it != null) {
                    setup()
                    faresetObs?.let { sourceDestViewModel.fareset.removeObserver(it) }
                }
            }
            sourceDestViewModel.fareset.observe(viewLifecycleOwner, obs)
            faresetObs = obs
        } else {
            setup()
        }

    }

    private var faresetObs: Observer<Fareset>? = null

    /**
     * Builds the payment control and the terms text, then registers the listeners and observers.
     * paymentShard is created first because setupListeners already calls updatePrice, which writes
     * paymentShard.price.
     */
    fun setup() {
        paymentShard = CardSelectPaymentShard(requireContext())
        paymentShard.setText(Translation.ticketconfig.buyTicketLabel)
        binding.fastPaymentHolderFl.addView(paymentShard, 0)

        // LinkMovementMethod makes the link spans in the terms text clickable. The content
        // description adds a spoken note that the links open a new window.
        binding.fastAcceptTermsTv.text = TermsSpanUtils.spannableString(requireContext())
        binding.fastAcceptTermsTv.movementMethod =
            LinkMovementMethod.getInstance()
        binding.fastAcceptTermsTv.contentDescription =
            "${binding.fastAcceptTermsTv.text}. …  ${Translation.accessibility.newWindow}"

        setupListeners()

        // The result is shown and priced only when zone tickets can be sold and the start is
        // either the device location or an allowed start zone; otherwise the map overlay is
        // erased. Prices are keyed by the zone count as a string, so result.amount 4 reads key
        // "4", and a missing key gives 0.0. updateDisplay runs for every emission, including null.
        routeViewModel.zoneResult.observe(viewLifecycleOwner, { result ->
            sourceDestViewModel.fareset.value?.zoneRules?.let { zoneRules ->
                if ((zoneRules.canSellZoneTicket() && (sourceDestViewModel.isSrcMyLocation() || zoneRules.allowedStartZone))) {

                    if (result != null) {
                        mapActivity()?.showZoneResult(result)
                        binding.fastTitleTv.text =
                            "$zoneAmount ${Translation.ticketconfig.zonesLabel}"
                        binding.fastTitleTv.contentDescription =
                            "${Translation.ticketshortcutbar.zoneLabel} ${binding.fastTitleTv.text}"
                        binding.fastAdultsPov.price =
                            zoneRules.adultZonePrices?.get(result.amount.toString())?.getPriceAsDouble()
                                ?: 0.0
                        binding.fastChildrenPov.price =
                            zoneRules.childZonePrices?.get(result.amount.toString())?.getPriceAsDouble()
                                ?: 0.0

                        // Senior prices are set only when the rules define some; otherwise the
                        // senior counter keeps its earlier price.
                        if (!zoneRules.seniorZonePrices.isNullOrEmpty()) {
                            binding.fastSeniorsPov.price =
                                zoneRules.seniorZonePrices?.get(result.amount.toString())
                                    ?.getPriceAsDouble() ?: 0.0
                        }

                        // The add-on prices come from server data and do not depend on the number
                        // of zones.
                        binding.fastDsbFirstPov.price = serverData.ringZoneDSB1ExtensionPrice

                        binding.fastBicyclePov.price = serverData.ringZoneBicyclePrice

                        updateLocationZone()
                    }

                } else {
                    mapActivity()?.eraseZoneArea()
                }
            }
            updateDisplay()
        })

        // For any non-null source, the bicycle counter is shown only when the source has metro
        // zones. After the first call, the rest runs only if start zones are allowed: it resets
        // and preselects the counters, sets the search text, asks for the neighbouring zones at
        // the current slider amount and redraws the markers.
        sourceDestViewModel.srcLocation.observe(viewLifecycleOwner, {
            if (it != null) {
                binding.fastBicyclePov.visibility = if (it.hasMetroZones()) View.VISIBLE else View.GONE
                val check: Boolean = sourceDestViewModel.fareset.value?.zoneRules?.allowedStartZone == true
                if (!check && !firstCall) return@observe
                firstCall = false
                resetAndPreselect()
                orderViewModel.setSearchStart(it.displayName)
                routeViewModel.findZoneNeighbours(it.zoneIds, routeViewModel.fastPurchaseZoneAmount)
                mapActivity()?.drawSourceDestMarkersFromViewModel()
            }
        })
        // Observed with the fragment as owner rather than the view lifecycle owner, so this
        // observer stays registered from view to view.
        orderViewModel.orderResult.observe(this, {
            onOrderResult(it)
        })

        // Pre-change hook; returning false cancels the change. When an adult or senior customer
        // adds the first child, the warning decides: if the user opted out it returns true,
        // otherwise the dialog is shown, false is returned, and the dialog's buttons add the child
        // themselves.
        binding.fastChildrenPov.setProductOptionPreChangeCallback {
            return@setProductOptionPreChangeCallback if (it && (currentCustomer.customer.isSeniorAt() || currentCustomer.customer.isAdultAt()) ) {
                if(binding.fastChildrenPov.count < 1) {
                    showChildTicketWarningDialog { binding.fastChildrenPov.count += 1 }
                } else {
                    true
                }
            } else {
                true
            }
        }

        // Always allows the change. The metro bicycle notice appears whenever the bicycle count is
        // 0 before the change.
        binding.fastBicyclePov.setProductOptionPreChangeCallback {
            if (binding.fastBicyclePov.count < 1) {
                Dialogger.showBikeMetroTicketWarningDialog(requireContext())
            }
            return@setProductOptionPreChangeCallback true
        }
        // The same rule in reverse: a customer under 12 adding the first adult sees the child
        // warning. Inside the callback, it is the outer flag, which is already true on this path.
        binding.fastAdultsPov.setProductOptionPreChangeCallback {
            return@setProductOptionPreChangeCallback if(it && currentCustomer.customer.isChildUnder12at() && binding.fastAdultsPov.count < 1) {
                showChildTicketWarningDialog { if (it) binding.fastAdultsPov.count += 1 }
            } else {
                true
            }
        }

        // Error code 4005 is shown after 5 s and every other error at once; a msg that is not a
        // number gives a null code and no delay. The delayed block checks visibility again, shows
        // the message and swaps the progress view back for the payment control.
        orderViewModel.orderError.observe(this, Observer {
            if (!isVisible) return@Observer
            val errorId = it?.msg?.toIntOrNull()
            val delay = if (errorId == 4005) 5000L else 0L
            binding.paymentProgressLl.postDelayed({
                if (!isVisible) return@postDelayed
                showOrderError(it)
                paymentShard.isEnabled = true
                TransitionManager.beginDelayedTransition(binding.fastPaymentHolderFl)
                paymentShard.visibility = View.VISIBLE
                binding.paymentProgressLl.visibility = View.GONE
            }, delay)
        })
        // Any route error shows the generic error dialog, whose action finishes the host activity.
        routeViewModel.lastError.observe(this, Observer {
            activity?.let { act ->
                Dialogger.showUnknownErrorDialog(act) { act.finish() }
            }
        })
        // The first check keeps buying disabled until there is a non-zero price and the terms are
        // accepted.
        validate()
    }

    /**
     * When the zone rules can sell zone tickets, it shows the zone controls and the area label for
     * the fareset id (0 if there is no fareset) and returns true. Otherwise it hides them, shows
     * the not-available text and returns false. The location subtitle is refreshed in both cases.
     */
    private fun checkSellZoneTicketValidity(): Boolean {
        val id = sourceDestViewModel.fareset.value?.id ?: 0
        val rules = sourceDestViewModel.fareset.value?.zoneRules

        if (rules != null && rules.canSellZoneTicket()) {
            binding.fastDetailLl.visible()
            binding.fastZonesLbl.visible()
            binding.cardConfigDateLl.visible()
            binding.fastZonesTgv.visible()
            binding.fastTitleTv.visible()

            binding.validityAreaLl.validityAreaTv.text =
                ValidityAreaUtils.getPTOAreaLabel(
                    id
                )
            updateLocationZone()

            return true
        }
        binding.validityAreaLl.validityAreaTv.text = Translation.validity.zoneTicketNotAvailable

        binding.validityAreaLl.additionalInfoAreaTv.gone()

        binding.fastDetailLl.gone()
        binding.fastZonesLbl.gone()
        binding.cardConfigDateLl.gone()
        binding.fastZonesTgv.gone()
        binding.fastTitleTv.gone()

        updateLocationZone()

        return false
    }

    /**
     * Runs after a confirmed payment or one whose outcome is unknown. The token reset, refresh and
     * tracking happen first. The launch is posted to the view so that it runs after the current
     * result callback has returned.
     */
    private fun completePurchase(orderId: String) {
        orderManager.resetPurchaseToken()
        orderManager.forceNextRefresh()
        trackingManager.trackFastPurchase(FastPurchaseEvent(Step.Payed))

        requireView().post {
            exitContract.launch(
                Intent(
                    context,
                    TicketActivity::class.java
                ).apply {
                    putExtra("order", orderId)
                    putExtra("mobilepay", useMobilePay)
                    putExtra("showPurchaseAnim", true)
                }
            )

        }
    }

    /**
     * Dims the zone panel and its direct children to 70% and disables the passenger counters, the
     * terms box and buying while the picker is open. enablePurchaseConfig restores exactly these.
     */
    private fun disablePurchaseConfig() {
        binding.purchaseZoneLl.alpha = 0.70F
        binding.purchaseZoneLl.children.forEach { v ->
            v.alpha = 0.70F
        }
        binding.fastAdultsPov.isEnabled = false
        binding.fastSeniorsPov.isEnabled = false
        binding.fastChildrenPov.isEnabled = false
        binding.fastAcceptTermsCb.isEnabled = false
        paymentShard.isEnabled = false
    }

    private fun enablePurchaseConfig() {
        binding.purchaseZoneLl.alpha = 1.0F
        binding.purchaseZoneLl.children.forEach { v ->
            v.alpha = 1.0F
        }
        binding.fastAdultsPov.isEnabled = true
        binding.fastSeniorsPov.isEnabled = true
        binding.fastChildrenPov.isEnabled = true
        binding.fastAcceptTermsCb.isEnabled = true
        paymentShard.isEnabled = true
    }

    /**
     * Starts a neighbour search around the source for the slider amount. The bicycle visibility
     * set here reads the zone result held right now; the zoneResult observer in setupListeners
     * sets it again when a new result arrives.
     */
    private fun findZones() {
        val src = sourceDestViewModel.srcLocation.value
        if (src != null) {
            routeViewModel.findZoneNeighbours(src.zoneIds, routeViewModel.fastPurchaseZoneAmount)
            val hasMetroZones =
                routeViewModel.zoneResult.value?.zonesIds?.let { ZoneMap.hasMetroZones(it) } ?: false
            binding.fastBicyclePov.isVisible = hasMetroZones
        }
    }

    /**
     * Caps the adult, senior and child counters together at the adult counter's maximumCount,
     * where 0 means no cap. For example, with a max of 4, two adults plus two children disable all
     * three increment buttons, and dropping to three enables them again.
     */
    private fun onCountChange() {
        if (binding.fastAdultsPov.count + binding.fastChildrenPov.count + binding.fastSeniorsPov.count >= binding.fastAdultsPov.maximumCount &&
            binding.fastAdultsPov.maximumCount != 0
        ) {
            binding.fastAdultsPov.disableIncrementBtn()
            binding.fastSeniorsPov.disableIncrementBtn()
            binding.fastChildrenPov.disableIncrementBtn()
        } else {
            binding.fastAdultsPov.enableIncrementBtn()
            binding.fastSeniorsPov.enableIncrementBtn()
            binding.fastChildrenPov.enableIncrementBtn()
        }
    }

    /**
     * Stores the order id and the payment route. A non-blank mobilePayUri is opened with
     * ACTION_VIEW; any other order opens the payment activity on its reepayUrl with a scene
     * transition. The two card branches launch the same intent and differ only in their log line.
     * If no app can take the URI, the exception is only logged.
     */
    private fun onOrderResult(it: OrderResult) {
        Timber.d("Payment: Got order result back: $it")
        tempOrderId = it.orderId
        useMobilePay = !it.mobilePayUri.isNullOrBlank()
        if (useMobilePay) {
            Timber.w("Payment: MobilePay starting payment window...")
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(it.mobilePayUri)
                }
                payContract.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
            }
        } else {
            if (it.card == null) {
                Timber.w("Payment: No card was specified starting payment window...")
                val intent =
                    Intent(activity, PaymentActivity::class.java).apply {
                        putExtra("orderUrl", it.reepayUrl)
                    }
                payContract.launch(
                    intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity()
                    )
                )
            } else {
                Timber.i("Payment: Creditcard ${it.card} used for order, everything is good I guess")
                val intent =
                    Intent(activity, PaymentActivity::class.java).apply {
                        putExtra("orderUrl", it.reepayUrl)
                    }
                payContract.launch(
                    intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity()
                    )
                )
            }
        }
    }

    /**
     * Zeroes the three passenger counters, then stops if zone tickets can't be sold. With a known
     * birthday, an adult gets one senior ticket when they are also a senior and the rules allow
     * it, otherwise one adult ticket, and a non-adult gets one child ticket. Without a birthday,
     * the stored preferences decide: child first, then senior if allowed, otherwise adult.
     */
    private fun resetAndPreselect() {
        binding.fastSeniorsPov.count = 0
        binding.fastAdultsPov.count = 0
        binding.fastChildrenPov.count = 0

        val customer = currentCustomer.customer
        val rules = sourceDestViewModel.fareset.value?.zoneRules

        if (!checkSellZoneTicketValidity()) return

        if (customer.birthday != null) {
            if (customer.isAdultAt()) {
                if (customer.isSeniorAt() && rules != null && rules.canBuyPensionerTicket) {
                    binding.fastSeniorsPov.count = 1
                } else {
                    binding.fastAdultsPov.count = 1
                }
            } else {
                binding.fastChildrenPov.count = 1
            }
        } else {
            if (prefManager.preselectChild) {
                binding.fastChildrenPov.count = 1
            } else if (prefManager.preselectSenior && rules != null && rules.canBuyPensionerTicket) {
                binding.fastSeniorsPov.count = 1
            } else {
                binding.fastAdultsPov.count = 1
            }
        }
    }

    private fun setBuyEnabled(isEnabled: Boolean) {
        paymentShard.isEnabled = isEnabled
    }

    private fun setUpLabels() {
        binding.fastAdultsPov.setText(Translation.ticketconfig.adultLabel)
        binding.fastChildrenPov.setText(Translation.ticketconfig.childLabel)
        binding.fastSeniorsPov.setText(Translation.ticketconfig.seniorLabel)
        binding.fastBicyclePov.setText(Translation.metroBicycleConfig.bicycleTicketLabel)
        binding.fastDsbFirstPov.setText(Translation.ticketconfig.dsb1Label)
    }

    /**
     * The slider starts at a range of 0–10; updateDisplay later applies the rules' own minimum and
     * maximum. The seekbar drawable is painted into thumbBitmap, and that bitmap becomes the
     * thumb, so later redraws of the bitmap show on screen.
     */
    private fun setupListeners() {
        val amountSlider: SeekBar = binding.amountSlider
        updatePrice()
        binding.amountSlider.max = 10
        binding.amountSlider.min = 0
        thumbBitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)

        amountSlider.thumb =
            resources.getDrawable(R.drawable.seekbar_drawable, null)
        val canvas = Canvas(thumbBitmap)
        amountSlider.thumb = BitmapDrawable(resources, thumbBitmap)
        binding.amountSlider.thumb.setBounds(0, 0, canvas.width, canvas.height)
        binding.amountSlider.thumb.draw(canvas)
        amountSlider.thumb = BitmapDrawable(resources, thumbBitmap)

        // The bicycle counter is shown only when the zone result includes metro zones; a null
        // result hides it.
        routeViewModel.zoneResult.observe(viewLifecycleOwner, { result ->
            val hasMetroZones = if (result != null) ZoneMap.hasMetroZones(result.zonesIds) else false
            binding.fastBicyclePov.isVisible = hasMetroZones
        })

        amountSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This also fires for changes made in code, such as when min or max is updated. A new
            // zone search starts only when the amount differs from the one stored in
            // routeViewModel, so setting the same value again does not query again. For fareset id
            // 1 the display is refreshed at once.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                zoneAmount = progress
                binding.fastTitleTv.text =
                    "$zoneAmount ${Translation.ticketconfig.zonesLabel}"
                amountSlider.contentDescription =
                    "$zoneAmount ${Translation.ticketconfig.sliderAccessibility}"
                updateThumbBitmap(progress.toString())
                if (progress != routeViewModel.fastPurchaseZoneAmount) {
                    routeViewModel.fastPurchaseZoneAmount = progress
                    findZones()
                }
                if (sourceDestViewModel.fareset.value?.id == 1) {
                    updateDisplay()
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Acts as a toggle. When future dates are allowed and no picker is open, it raises the
        // picker area above the panel, disables the config and adds a picker with the presale
        // period (60 when unset) and the last chosen time or now, under the back-stack name
        // "departure". Otherwise it re-enables the config and either explains that times can't be
        // chosen or pops the picker.
        binding.departureTimeSelect.setOnClickListener {
            val allowFutureDepartureDate =
                sourceDestViewModel.fareset.value?.zoneRules?.allowFutureDepartureDate ?: false
            if (allowFutureDepartureDate && !isDepartureFragmentOpened) {
                binding.dateTimePickerLayout.elevation = 4F
                binding.purchaseZoneLl.elevation = 1F
                isDepartureFragmentOpened = true
                binding.dateTimePickerLayout.visible()
                disablePurchaseConfig()
                val presalePeriod =
                    sourceDestViewModel.fareset.value?.zoneRules?.presalePeriod ?: 60
                parentFragmentManager.beginTransaction().add(
                    R.id.dateTimePickerLayout,
                    ScrollableDateTimePicker().newInstance(
                        dateTimeListener,
                        presalePeriod,
                        true,
                        startDate
                            ?: DotTime.nowOffsetDateTimeJava()
                    )
                )
                    .setCustomAnimations(
                        R.anim.pull_up_from_bottom,
                        R.anim.fade_out,
                        R.anim.pull_up_from_bottom,
                        R.anim.fade_out
                    )
                    .addToBackStack("departure").commit()
            } else {
                isDepartureFragmentOpened = false
                val context = context ?: return@setOnClickListener
                enablePurchaseConfig()
                if (!allowFutureDepartureDate) {
                    Dialogger.showTimePickerDisallowedDialog(context)
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }

        // All counters and the terms checkbox run the same recompute callback.
        binding.fastDsbFirstPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.fastAdultsPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.fastChildrenPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.fastSeniorsPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.fastBicyclePov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.fastDsbFirstPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.fastAcceptTermsCb.setOnCheckedChangeListener { compoundButton, b ->
            productOptionChangeCallback()
        }
        // The buy tap itself does nothing. The order starts only from the start-payment callback,
        // which passes the chosen card, or null, and whether to pay through the app.
        paymentShard.setBuyPressedCallback { }
        paymentShard.setStartPaymentCallback { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.d("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
            submitOrder(card, mobilePay)
        }
    }

    /**
     * Acts only when zone tickets can be sold. add is null when the first-class counter is hidden,
     * otherwise whether its count is non-zero. A null add-on text hides the extra line. Otherwise
     * the label keeps what checkSellZoneTicketValidity set.
     */
    private fun setupValidityAreaLabel() {
        val zoneRules = sourceDestViewModel.fareset.value?.zoneRules
        val id = sourceDestViewModel.fareset.value?.id ?: 0

        if (zoneRules != null && zoneRules.canSellZoneTicket()) {
            binding.validityAreaLl.validityAreaTv.text =
                ValidityAreaUtils.getPTOAreaLabel(
                    id
                )
            val add = binding.fastDsbFirstPov.takeIf {
                it.isVisible
            }?.let {
                it.count != 0
            }
            val text = ValidityAreaUtils.getAddonText(null, null, add)

            if (text != null) {
                binding.validityAreaLl.additionalInfoAreaTv.visible()
                binding.validityAreaLl.additionalInfoAreaTv.text = text
            } else {
                binding.validityAreaLl.additionalInfoAreaTv.gone()
            }
        }
    }

    /**
     * The second step after the user ignores a timeout or error 4005. Ignoring it reloads the
     * active orders and leaves the whole flow; retry repeats the order request and shows the
     * progress view again.
     */
    private fun showCancelWarning() {
        context?.let {
            DotDialog(it).setTitle(Translation.error.timeoutIgnoreTitle)
                .setMessage(Translation.error.timeoutIgnoreInfo)
                .setNegativeButton(Translation.defaultSection.ignore) { d ->
                    view?.post {
                        ticketViewModel.loadActiveOrders()
                        requireActivity().supportFragmentManager.popBackStack(
                            "startFlow",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                    d.dismiss()
                }.setPositiveButton(Translation.defaultSection.retry) { d ->
                    orderViewModel.doOrder()
                    showProgress()
                    d.dismiss()
                }.show()
        }
    }

    /**
     * Returns true, allowing the change now, when the user has opted out of the warning. Otherwise
     * it shows the dialog and returns false, and either button then calls callback; "don't show"
     * also stores the opt-out.
     */
    private fun showChildTicketWarningDialog(callback: () -> Unit): Boolean {
        val showAgain = prefManager.showChildWarning
        if (showAgain) {
            DotDialog(requireContext()).setTitle(Translation.childticketwarningdialog.title)
                .setMessage(Translation.childticketwarningdialog.message).setPositiveButton(
                    Translation.defaultSection.continy
                ) { d ->
                    callback()
                    d.dismiss()
                }.setNegativeButton(Translation.defaultSection.dontShow) {
                    prefManager.showChildWarning = false
                    callback()
                    it.dismiss()
                }.show()
        }
        return !showAgain
    }

    /**
     * Shown for error 4005. Retry repeats the order; ignore leads to the confirm-leave dialog.
     */
    private fun showDoublePaymentError() {
        context?.let {
            val dialog = DotDialog(it).setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderError4005OrderAlreadyBegun)
                .setNegativeButton(Translation.defaultSection.ignore) { d ->
                    d.dismiss()
                    showCancelWarning()
                }.setPositiveButton(Translation.defaultSection.retry) { d ->
                    orderViewModel.doOrder()
                    showProgress()
                    d.dismiss()
                }
            dialog.show()
        }
    }

    private fun showNoLocationWarning() {
        val dialog = DotDialog(requireContext()).setTitle(Translation.zoneselection.zoneSelectionTitle)
            .setMessage(Translation.zoneselection.zoneSelectionMessage)
            .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
            .setOnDotCancelListener { }

        dialog.show()
    }

    /**
     * Maps numeric error codes to messages and falls back to the generic order message for
     * unknown, blank or missing codes; 4005 goes to its own dialog instead. A msg of "timeout" is
     * not numeric, so it passes the mapping unchanged and then opens the timeout dialog.
     */
    private fun showOrderError(e: StdError?) {
        longWaitHandler.removeCallbacksAndMessages(null)
        var defaultMessage = Translation.error.errorOrderInfo
        if (e != null) {
            if (!e.msg.isNullOrBlank()) {
                val errorMessage = when (e.msg.toIntOrNull()) {
                    4001 -> Translation.error.orderError4001CustomerNotFound
                    4002 -> Translation.error.orderError4002CustomerBlocked
                    4003 -> Translation.error.orderError4003ValidationOfCreditcardFailed
                    4005 -> {
                        showDoublePaymentError()
                        return
                    }
                    4151 -> Translation.error.orderError4151InvalidJson
                    4152 -> Translation.error.orderError4152NotAllMandatoryFieldsFilledInOrder
                    4153 -> Translation.error.orderError4153NotAllMandatoryFieldsFilledInTicket
                    else -> null
                }
                if (errorMessage != null) defaultMessage =
                    errorMessage

            }
        }
        if (e?.msg == "timeout") {
            showTimeoutError()
        } else {
            if (!isVisible) return
            DotDialog(requireContext()).setTitle(Translation.error.orderErrorTitle)
                .setMessage(defaultMessage)
                .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }.show()
        }
    }

    /**
     * Swaps the buy control for the progress view and schedules three longer-wait texts at 20, 30
     * and 40 s. Earlier schedules are cleared first, so a retry restarts the sequence. The lambdas
     * use _binding, so texts due after the view is gone are dropped.
     */
    private fun showProgress() {
        _binding?.paymentProgressLl?.visibility = View.VISIBLE
        paymentShard.visibility = View.GONE
        _binding?.fastPaymentProgressTv?.text = Translation.ticketconfig.progressLabel
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({
            _binding?.fastPaymentProgressTv?.text = Translation.ticketconfig.longWaitText1
        }, 20_000)
        longWaitHandler.postDelayed({
            _binding?.fastPaymentProgressTv?.text = Translation.ticketconfig.longWaitText2
        }, 30_000)
        longWaitHandler.postDelayed({
            _binding?.fastPaymentProgressTv?.text = Translation.ticketconfig.longWaitText3
        }, 40_000)
    }

    private fun showTimeoutError() {
        context?.let {
            DotDialog(it).setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderTimeoutInfo)
                .setNegativeButton(Translation.defaultSection.ignore) { d ->
                    d.dismiss()
                    showCancelWarning()
                }.setPositiveButton(Translation.defaultSection.retry) { d ->
                    orderViewModel.doOrder()
                    showProgress()
                    d.dismiss()
                }.show()
        }
    }

    /**
     * Adds one entry for each counter whose count is above 0, in the order adult, senior, child,
     * bicycle, first-class add-on. The add-on is sent with the adult passenger type. The list is
     * empty when every count is 0.
     */
    private fun addTicketOptions(): ArrayList<TicketOptions> {
        val list = ArrayList<TicketOptions>()
        if (binding.fastAdultsPov.count > 0) {
            list.add(
                TicketOptions(
                    TicketTypeValue.ZONE,
                    PassengerType.ADULT,
                    binding.fastAdultsPov.count
                )
            )
        }
        if (binding.fastSeniorsPov.count > 0) {
            list.add(
                TicketOptions(
                    TicketTypeValue.ZONE,
                    PassengerType.SENIOR,
                    binding.fastSeniorsPov.count
                )
            )
        }
        if (binding.fastChildrenPov.count > 0) {
            list.add(
                TicketOptions(
                    TicketTypeValue.ZONE,
                    PassengerType.CHILD,
                    binding.fastChildrenPov.count
                )
            )
        }

        if (binding.fastBicyclePov.count > 0) {
            list.add(
                TicketOptions(
                    TicketTypeValue.BICYCLE,
                    PassengerType.BIKE,
                    binding.fastBicyclePov.count
                )
            )
        }
        if (binding.fastDsbFirstPov.count > 0) {
            list.add(
                TicketOptions(
                    TicketTypeValue.DSB1REGIONAL,
                    PassengerType.ADULT,
                    binding.fastDsbFirstPov.count
                )
            )
        }

        return list
    }

    /**
     * Passenger preferences are stored only for customers whose birthday is known. For example, 0
     * adults and 2 children sets preselectChild, 1 adult and 0 children clears it, and a mixed
     * basket leaves it unchanged. Without a zone result, no order is sent.
     */
    private fun submitOrder(card: CreditCard?, mobilePay: Boolean) {
        val zoneResult = routeViewModel.zoneResult.value
        val tickets = addTicketOptions()

        // Prefill passenger type preferences
        currentCustomer.customer.birthday?.let {
            if (binding.fastAdultsPov.count == 0 && binding.fastChildrenPov.count >= 1) { // Children only
                prefManager.preselectChild = true
            }
            if (binding.fastAdultsPov.count >= 1 && binding.fastChildrenPov.count == 0) { // Adults only
                prefManager.preselectChild = false
            }
            if (binding.fastAdultsPov.count == 0 && binding.fastSeniorsPov.count >= 1) { // Senior only
                prefManager.preselectSenior = true
            }
            if (binding.fastAdultsPov.count >= 1 && binding.fastSeniorsPov.count == 0) { // Adults only
                prefManager.preselectSenior = false
            }
        }

        if (zoneResult != null) {
            trackingManager.trackFastPurchase(
                FastPurchaseEvent(Step.Configure)
            )
            TransitionManager.beginDelayedTransition(binding.fastPaymentHolderFl)
            paymentShard.isEnabled = false
            showProgress()
            // startDate is sent only when the rules allow a future departure; otherwise the date
            // is null.
            val date = if (startDate != null && sourceDestViewModel.fareset.value?.zoneRules?.allowFutureDepartureDate == true)
                startDate
            else null

            orderViewModel.orderManualZoneTicket(
                currentCustomer.customer.id,
                zoneResult.start,
                zoneResult.amount,
                tickets,
                date,
                card,
                mobilePay,
                sourceDestViewModel.searchMethodSrc,
                sourceDestViewModel.searchMethodDst,
                sourceDestViewModel.fareset.value?.id ?: 0
            )
        }
    }

    /**
     * Applies the fareset's zone rules: the shared passenger cap, the prices for the current
     * zoneAmount (stored values are divided by 100, so 2400 becomes 24.0), the slider range and
     * which counters are shown. Without zone rules, the adult and child counters are shown, and
     * the add-on only if it has a price. Any hidden counter is then zeroed so it can't be bought,
     * and the labels, validity text and total are refreshed. Nothing happens without a fareset.
     */
    private fun updateDisplay() {
        sourceDestViewModel.fareset.value?.let { fs ->
            fs.zoneRules?.let {
                binding.fastChildrenPov.maximumCount = it.maximumPassengersSameTicket
                binding.fastAdultsPov.maximumCount = it.maximumPassengersSameTicket

                binding.fastSeniorsPov.maximumCount = it.maximumPassengersSameTicket

                if (((it.allowedStartZone) || sourceDestViewModel.isSrcMyLocation())) {
                    it.seniorZonePrices?.forEach {
                        if (zoneAmount.toString() == it.key) binding.fastSeniorsPov.price =
                            it.value.toDouble() / 100
                    }

                    it.adultZonePrices?.forEach {
                        if (zoneAmount.toString() == it.key) binding.fastAdultsPov.price =
                            it.value.toDouble() / 100
                    }

                    it.childZonePrices?.forEach {
                        if (zoneAmount.toString() == it.key) binding.fastChildrenPov.price =
                            it.value.toDouble() / 100
                    }

                    // Changing max or min can move the progress, which runs onProgressChanged.
                    binding.amountSlider.max = it.maximumZones
                    binding.amountSlider.min = it.minimumZones

                    binding.fastDsbFirstPov.visibility =
                        if (it.canIncludeDsb1InRegionalTrain && binding.fastDsbFirstPov.price != 0.0) VISIBLE else GONE

                    binding.fastChildrenPov.visibility = if (!it.canBuyChildTicket) GONE else VISIBLE
                    binding.fastAdultsPov.visibility = if (!it.canBuyAdultTicket) GONE else VISIBLE
                    binding.fastSeniorsPov.visibility =
                        if (!it.canBuyPensionerTicket) GONE else VISIBLE
                }
            }
                ?: run {
                    binding.fastAdultsPov.visibility = View.VISIBLE
                    binding.fastChildrenPov.visibility = View.VISIBLE
                    binding.fastAdultsPov.visibility = View.VISIBLE
                    binding.fastChildrenPov.visibility = View.VISIBLE
                    binding.fastDsbFirstPov.visibility = if (binding.fastDsbFirstPov.price != 0.0) VISIBLE else GONE

                }

            // Zeroing hidden counters keeps addTicketOptions and updatePrice from counting items
            // the user can no longer see.
            val adultsAvailable = binding.fastAdultsPov.visibility == View.VISIBLE
            binding.fastAdultsPov.count = if (adultsAvailable) binding.fastAdultsPov.count else 0

            val seniorsAvailable = binding.fastSeniorsPov.visibility == View.VISIBLE
            binding.fastSeniorsPov.count = if (seniorsAvailable) binding.fastSeniorsPov.count else 0

            val childAvailable = binding.fastChildrenPov.visibility == View.VISIBLE
            binding.fastChildrenPov.count = if (childAvailable) binding.fastChildrenPov.count else 0

            val bikeAvailable = binding.fastBicyclePov.visibility == View.VISIBLE
            binding.fastBicyclePov.count = if (bikeAvailable) binding.fastBicyclePov.count else 0

            val dsbFirstAvailable = binding.fastDsbFirstPov.visibility == View.VISIBLE
            binding.fastDsbFirstPov.count = if (dsbFirstAvailable) binding.fastDsbFirstPov.count else 0

            setUpLabels()

            setupValidityAreaLabel()

            updatePrice()
        }
    }

    /**
     * Replaces the [zone] placeholder with the source's combined zone names, using different
     * wording for the device location. With no source or no zones, the subtitle is left unchanged.
     */
    private fun updateLocationZone() {
        sourceDestViewModel.srcLocation.value?.ptoZones?.let { zones ->
            val text = if (sourceDestViewModel.isSrcMyLocation()) {
                Translation.ticketconfig.fromYourLocation.replace(
                    "[zone]",
                    Zone.zoneNamesCombined(zones)
                )
            } else {
                Translation.ticketconfig.fromLocation.replace(
                    "[zone]",
                    Zone.zoneNamesCombined(zones)
                )
            }
            binding.fastSubtitleTv.text = text
        }
    }

    /**
     * The total is the sum of each counter's own total. validate reads it from paymentShard.price,
     * so this must run before validate.
     */
    private fun updatePrice() {
        val total = (binding.fastAdultsPov.total +
                binding.fastChildrenPov.total +
                binding.fastSeniorsPov.total +
                binding.fastBicyclePov.total +
                binding.fastDsbFirstPov.total)
        paymentShard.price = total
    }

    /**
     * Redraws the thumb background into the shared bitmap, then centres the text. x = (width −
     * textWidth)/2, and y = height/2 − (descent + ascent)/2 puts the glyphs' middle on the centre
     * line because ascent is negative. On the 90 px bitmap, a 20 px wide label starts at x 35.
     */
    private fun updateThumbBitmap(thumbText: String) {
        val canvas = Canvas(thumbBitmap)
        binding.amountSlider.thumb =
            resources.getDrawable(R.drawable.seekbar_drawable, null)
        binding.amountSlider.thumb.setBounds(0, 0, canvas.width, canvas.height)
        binding.amountSlider.thumb.draw(canvas)
        val textPaint = Paint()
        textPaint.color = Color.BLACK
        textPaint.textSize = 32F
        val textWidth = textPaint.measureText(thumbText)
        canvas.drawText(
            thumbText,
            (canvas.width - textWidth) / 2,
            canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
        binding.amountSlider.thumb = BitmapDrawable(resources, thumbBitmap)
    }

    /**
     * Buying needs a non-zero total and accepted terms, plus at least one passenger ticket or,
     * failing that, a bicycle or first-class add-on. For example, with the terms accepted, no
     * passengers and one priced bicycle ticket, buying is enabled.
     */
    private fun validate() {
        if (paymentShard.price == 0.0) {
            setBuyEnabled(false)
            return
        }
        if (!binding.fastAcceptTermsCb.isChecked) {
            setBuyEnabled(false)
        } else if (binding.fastAdultsPov.count <= 0 && binding.fastChildrenPov.count <= 0 && binding.fastSeniorsPov.count <= 0) {
            if (binding.fastDsbFirstPov.count > 0) {
                setBuyEnabled(true)
            } else if (binding.fastBicyclePov.count > 0) {
                setBuyEnabled(true)
            } else {
                setBuyEnabled(false)
            }
        } else {
            setBuyEnabled(true)
        }
    }
}
