/*
 * Runs a four-step onboarding tour that highlights parts of the screen with FancyShowCaseView
 * overlays. Screens report each target's bounds through updateCredentials. Once all four are
 * stored, startListeningForSetupIfNotShowed emits an intro bottom dialog, and starting from it
 * sends the first overlay. Next and previous buttons walk the ordered step map in ShowCaseSetup.
 * Events carry factories that take a Context or Activity, which the collecting UI supplies.
 * Finishing, declining or closing the tour persists the shown flag, raises showcaseFinished and
 * resets the stored bounds.
 */
package dk.lanvenor.app.features.main

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.ui.BaseBottomDialog
import dk.lanvenor.app.features.main.ShowCaseViewModel.ShowCaseType.BOTTOM_BAR_OTHER
import dk.lanvenor.app.features.main.ShowCaseViewModel.ShowCaseType.BOTTOM_BAR_TICKETS
import dk.lanvenor.app.features.main.ShowCaseViewModel.ShowCaseType.TOP_BAR_1ST
import dk.lanvenor.app.features.main.ShowCaseViewModel.ShowCaseType.TOP_BAR_2ND
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

import timber.log.Timber

class ShowCaseViewModel @Inject constructor(private val sharedPrefsRepository: SharedPrefsRepository) :
    BaseViewModel() {

    private val _dismissCurrentShowCase = createOneTimeChannel<Unit>()
    private val _openInitDialog = createOneTimeChannel<(Context) -> BaseBottomDialog>()
    private val _showCaseFlow = createOneTimeChannel<(Activity) -> FancyShowCaseView>()
    /**
     * Bounds for each step, all null until reported; animationFinished resets it to the all-null
     * default.
     */
    private val _showCaseSetup = MutableStateFlow(ShowCaseSetup())
    private val _showcaseFinished = MutableStateFlow(false)

    val dismissCurrentShowCaseEvent = _dismissCurrentShowCase.receiveAsFlow()
    val openInitDialogEvent = _openInitDialog.receiveAsFlow()
    val showCaseFlow = _showCaseFlow.receiveAsFlow()
    /**
     * True if the tour finished in this session or the preference was already set. The preference
     * is read once, when the view model is built, so later writes reach this flow only through
     * _showcaseFinished. It reads false until a collector starts, and stays shared for 5 seconds
     * after the last one leaves.
     */
    val showcaseFinished = combine(
        _showcaseFinished, flowOf(sharedPrefsRepository.isShowCaseShowed)
    ) { finished, showed -> finished || showed }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * True only when all four steps have bounds; the result is also logged.
     */
    fun isSetupConfigured() =
        _showCaseSetup.value.isSetupReady().also {
            Timber.d("Showcase setup configured: $it")
        }

    /**
     * Returns at once if the tour was already shown. Otherwise each call launches its own
     * coroutine that waits for a complete setup and then sends the intro dialog.
     */
    fun startListeningForSetupIfNotShowed() {
        if (sharedPrefsRepository.isShowCaseShowed) return
        Timber.d("Starting lListening for setup")
        viewModelScope.launch {
            // first suspends until a setup with all four bounds is emitted, or returns at once if
            // the current value already qualifies.
            val setup = _showCaseSetup.first { it.isSetupReady() }
            Timber.d("Setup is ready \n $setup")
            openInitDialog()
        }
    }

    private fun startShowCaseFlow() {
        viewModelScope.launch {
            // The tour always starts at TOP_BAR_1ST; if that step has no bounds, nothing is sent.
            val property = _showCaseSetup.value.map[ShowCaseType.TOP_BAR_1ST] ?: return@launch
            _showCaseFlow.send(property.getShowcase())
        }
    }

    /**
     * Builds a new map instead of mutating the old one, so the StateFlow gets a new value. Putting
     * an existing key into the LinkedHashMap keeps its position, so the step order never changes
     * however often bounds are re-reported.
     */
    fun updateCredentials(positionX: Int, positionY: Int, width: Int, height: Int, showCaseType: ShowCaseType) {
        Timber.v("Credential updated for showcase: $showCaseType")
        _showCaseSetup.update {
            it.copy(
                map = it.map.toMutableMap().apply {
                    put(showCaseType, ShowCaseProperties(positionX, positionY, width, height, showCaseType))
                },
            )
        }
    }

    private fun createFancyShowCaseView(
        properties: ShowCaseProperties,
        activity: Activity,
    ): FancyShowCaseView {
        // Touching the overlay does not close it, so only the custom view's buttons move the tour
        // forward or back. No exit animation is used.
        return FancyShowCaseView.Builder(activity)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .focusRectAtPosition(
                properties.positionX,
                properties.positionY,
                properties.width,
                properties.height,
            )
            .roundRectRadius(properties.roundRectRadius)
            .focusAnimationMaxValue(properties.focusAnimationMaxValue)
            .closeOnTouch(false)
            .focusAnimationStep(properties.focusAnimationStep)
            .exitAnimation(null)
            .backgroundColor(properties.backgroundColor)
            .dismissListener(object : DismissListener {
                override fun onDismiss(id: String?) {
                    Timber.d("${properties.showCaseType} dismissed")
                }

                override fun onSkipped(id: String?) {
                    Timber.d("${properties.showCaseType} skipped")
                }
            })
            .customView(
                R.layout.showcase_dialog,
                object : OnViewInflateListener {
                    override fun onViewInflated(view: View) {
                        view.configureView()
                    }

                    private fun View.configureView() {
                        val keyLineImageView = findViewById<ImageView>(R.id.topTooltipTriangle)
                        if (properties.showCaseType.isTopTooltip()) {
                            keyLineImageView.visible()
                            keyLineImageView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = properties.positionX
                            }
                        } else {
                            keyLineImageView.gone()
                        }
                        val arrowImageView = findViewById<ImageView>(R.id.bottomTooltipTriangle)
                        if (properties.showCaseType.isBottomTooltip()) {
                            arrowImageView.visible()
                            arrowImageView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = properties.positionX
                            }
                        } else {
                            arrowImageView.gone()
                        }
                        val layout = findViewById<ImageView>(R.id.bottomTooltipTriangle)
                        if (properties.showCaseType.isBottomTooltip()) layout.visible() else layout.gone()
                        // Only the segment for the current step is enabled
                        val progressLayout = findViewById<LinearLayout>(R.id.includeProgressSegment)
                        // Segment index matches the enum ordinal; for example, BOTTOM_BAR_OTHER
                        // has ordinal 2 and enables only the third child.
                        progressLayout.children.forEachIndexed { index, view ->
                            view.isEnabled = index == properties.showCaseType.ordinal
                        }
                        val container = findViewById<FrameLayout>(R.id.frameLayoutContainer)
                        // Top steps place the card 80 below the target's reported Y. Bottom steps
                        // must wait for the card to be measured so it can sit above the target.
                        when (properties.showCaseType) {
                            BOTTOM_BAR_OTHER -> {
                                setBottomForDialogAtY(properties.positionY.toFloat(), container)
                            }

                            BOTTOM_BAR_TICKETS -> {
                                setBottomForDialogAtY(properties.positionY.toFloat(), container)
                            }

                            TOP_BAR_1ST -> {
                                container.y = properties.positionY.toFloat() + 80
                            }

                            TOP_BAR_2ND -> {
                                container.y = properties.positionY.toFloat() + 80
                            }
                        }
                        val nextButton = findViewById<TextView>(R.id.nextBtn)
                        nextButton.text = Translation.defaultSection.continy
                        nextButton.setOnClickListener { callNextTab(properties.showCaseType) }
                        // The last step shows a check icon, because its next button ends the tour
                        // through callDismiss.
                        val iconRes = when (properties.showCaseType) {
                            BOTTOM_BAR_TICKETS -> R.drawable.material_check_small
                            else -> R.drawable.material_arrow_right
                        }
                        // If the drawable cannot be loaded, the button keeps no end icon.
                        ContextCompat.getDrawable(nextButton.context, iconRes)?.let {
                            DrawableCompat.setTint(it, ContextCompat.getColor(nextButton.context, dk.nodes.nstack.R.color.white))
                            nextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
                        }
                        val prevButton = findViewById<TextView>(R.id.previousBtn)
                        prevButton.text = Translation.defaultSection.previous
                        prevButton.setOnClickListener { callPrevTab(properties.showCaseType) }
                        val closeFab = findViewById<AppCompatImageButton>(R.id.closeBtn)
                        closeFab.setOnClickListener { callDismiss() }
                        val title = findViewById<TextView>(R.id.titleTv)
                        val message = findViewById<TextView>(R.id.messageTv)
                        // The when covers every enum entry, so adding a step without a title here
                        // stops compilation.
                        title.text = when (properties.showCaseType) {
                            TOP_BAR_1ST -> Translation.featureAnnouncement.ticketsTabTitle
                            TOP_BAR_2ND -> Translation.featureAnnouncement.ticketsSubTabTitle
                            BOTTOM_BAR_OTHER -> Translation.featureAnnouncement.otherTicketsTabTitle
                            BOTTOM_BAR_TICKETS -> Translation.featureAnnouncement.myTicketsTabTitle
                        }
                        message.text = when (properties.showCaseType) {
                            TOP_BAR_1ST -> applyBoldText(Translation.featureAnnouncement.ticketsTabSubTitle)
                            TOP_BAR_2ND -> applyBoldText(Translation.featureAnnouncement.ticketsSubTabSubTitle)
                            BOTTOM_BAR_OTHER -> applyBoldText(Translation.featureAnnouncement.otherTicketsTabSubTitle)
                            BOTTOM_BAR_TICKETS -> applyBoldText(Translation.featureAnnouncement.myTicketsTabSubTitle)
                        }
                    }
                },
            ).build()
    }

    /**
     * Order matters. The flag is persisted first so later startListeningForSetupIfNotShowed calls
     * return early. The setup is reset so any new wait needs fresh bounds.
     */
    private fun animationFinished() {
        Timber.d("animationFinished called")
        sharedPrefsRepository.isShowCaseShowed = true
        _showcaseFinished.value = true
        _showCaseSetup.value = ShowCaseSetup()
    }

    // Turns "**word" markers into bold HTML
    internal fun applyBoldText(value: String): Spanned {
        // Only the run of word characters right after the marker is bolded. "Tap **Tickets to"
        // becomes "Tap <b>Tickets</b> to", and "**my tickets" bolds only "my".
        val regex = Regex("\\*\\*(\\w+)")
        val boldText = regex.replace(value) { matchResult ->
            val boldPart = matchResult.groupValues[1]
            "<b>$boldPart</b>"
        }
        // Flag 0 is the legacy HTML mode.
        return Html.fromHtml(boldText, 0)
    }

    /**
     * The UI is told to dismiss the visible overlay before the finished state is set.
     */
    internal fun callDismiss() {
        viewModelScope.launch {
            _dismissCurrentShowCase.send(Unit)
            animationFinished()
        }
    }

    /**
     * getNext returns null past the last step. For BOTTOM_BAR_TICKETS, index 3 equals size - 1, so
     * next ends the tour.
     */
    internal fun callNextTab(showCaseType: ShowCaseType) {
        val next = _showCaseSetup.value.getNext(showCaseType)
        Timber.d("Next property: \n $next")
        if (next == null) {
            callDismiss()
            return
        }
        viewModelScope.launch { _showCaseFlow.send(next.getShowcase()) }
    }

    /**
     * Going back from the first step returns to the intro dialog instead of doing nothing.
     */
    internal fun callPrevTab(showCaseType: ShowCaseType) {
        viewModelScope.launch {
            val prev = _showCaseSetup.value.getPrev(showCaseType)
            if (prev == null) {
                openInitDialog()
                return@launch
            }
            _showCaseFlow.send(prev.getShowcase())
        }
    }

    /**
     * Captures these properties in a lambda. The overlay is built only when the UI calls it with
     * an Activity.
     */
    private fun ShowCaseProperties.getShowcase(): (Activity) -> FancyShowCaseView {
        return { createFancyShowCaseView(this, it) }
    }

    private suspend fun openInitDialog() {
        _openInitDialog.send(showFancyUseCaseInitDialog())
    }

    /**
     * The listener waits for a layout pass so container.height is measured, then removes itself so
     * it runs once. Worked example: y = 1800 and height = 400 give a top of 1400, minus a 100 gap,
     * so the card sits at 1300.
     */
    internal fun setBottomForDialogAtY(y: Float, container: FrameLayout) {
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val containerHeight = container.height
                val borderFoundAt = y
                val absoluteTopPosOfContainer = borderFoundAt - containerHeight
                container.y = absoluteTopPosOfContainer - 100
            }
        })
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Start begins the overlays without
     * marking the tour shown. Close or the close button marks it shown and finished.
     */
    private fun showFancyUseCaseInitDialog(): (Context) -> BaseBottomDialog {
        return { context ->
            BaseBottomDialog(context)
                .setTitle(Translation.featureAnnouncement.introTitle)
                .setMessage(Translation.featureAnnouncement.introSubTitle)
                .setPositiveButton(true, Translation.featureAnnouncement.startButton, true) {
                    startShowCaseFlow()
                    it.dismiss()
                }
                .setNegativeButton(Translation.defaultSection.close) {
                    animationFinished()
                    it.dismiss()
                }
                .setOnDialogCloseButtonListener {
                    animationFinished()
                    it.dismiss()
                }.setDialogCancelable(false)
        }
    }

    /**
     * Declaration order matches the progress segment indices and the default step order in
     * ShowCaseSetup.
     */
    enum class ShowCaseType {
        TOP_BAR_1ST,
        TOP_BAR_2ND,
        BOTTOM_BAR_OTHER,
        BOTTOM_BAR_TICKETS;

        fun isTopTooltip() = this == TOP_BAR_1ST || this == TOP_BAR_2ND

        fun isBottomTooltip() = this == BOTTOM_BAR_OTHER || this == BOTTOM_BAR_TICKETS
    }

    /**
     * Equality, hashing and toString use only the five constructor fields; the display constants
     * below are the same for every step and are excluded.
     */
    private class ShowCaseProperties(
        val positionX: Int,
        val positionY: Int,
        val width: Int,
        val height: Int,
        val showCaseType: ShowCaseType,
    ) {
        val roundRectRadius = 5
        val focusAnimationMaxValue = 5.0
        val focusAnimationStep = 0.05
        /**
         * Parsed on every access as ARGB, giving a translucent black backdrop.
         */
        val backgroundColor get() = Color.parseColor("#4D000000")

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowCaseProperties) return false

            if (positionX != other.positionX) return false
            if (positionY != other.positionY) return false
            if (width != other.width) return false
            if (height != other.height) return false
            return showCaseType == other.showCaseType
        }

        override fun hashCode(): Int {
            var result = positionX.hashCode()
            result = 31 * result + positionY.hashCode()
            result = 31 * result + width.hashCode()
            result = 31 * result + height.hashCode()
            result = 31 * result + showCaseType.hashCode()
            return result
        }

        override fun toString() = "ShowCaseProperties(" +
            "positionX=$positionX, positionY=$positionY, width=$width, height=$height, " +
            "showCaseType=$showCaseType)"
    }

    // Key order of the map defines the order of the showcase steps
    private data class ShowCaseSetup(
        val map: Map<ShowCaseType, ShowCaseProperties?> = mapOf(
            Pair(ShowCaseType.TOP_BAR_1ST, null),
            Pair(ShowCaseType.TOP_BAR_2ND, null),
            Pair(ShowCaseType.BOTTOM_BAR_OTHER, null),
            Pair(ShowCaseType.BOTTOM_BAR_TICKETS, null),
        ),
    ) {
        /**
         * indexOf gives -1 for a missing key, so both that case and the first step fall to null.
         * For TOP_BAR_2ND (index 1) it returns TOP_BAR_1ST's bounds, which are null if they were
         * never reported.
         */
        fun getPrev(showCaseType: ShowCaseType): ShowCaseProperties? {
            val keys = map.keys.toList()
            val currentIndex = keys.indexOf(showCaseType)
            return when {
                currentIndex > 0 -> map[keys[currentIndex - 1]]
                else -> null
            }
        }

        /**
         * Null for the last step or a missing key. Otherwise it returns the following step's
         * bounds, which may themselves be null.
         */
        fun getNext(showCaseType: ShowCaseType): ShowCaseProperties? {
            val keys = map.keys.toList()
            val currentIndex = keys.indexOf(showCaseType)
            return when {
                currentIndex >= 0 && currentIndex < keys.size - 1 -> map[keys[currentIndex + 1]]
                else -> null
            }
        }

        /**
         * The map only ever holds the four enum keys, so a count of 4 non-null values means every
         * step has bounds.
         */
        fun isSetupReady() = map.values.filterNotNull().size == 4
    }
}
